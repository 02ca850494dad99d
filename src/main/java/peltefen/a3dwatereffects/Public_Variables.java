package peltefen.a3dwatereffects;

/** Values handed from one screen to the next. */
public class Public_Variables {
    /** Path of the saved image that ShareActivity shows and shares. */
    public static String urlForShareImage;
}
