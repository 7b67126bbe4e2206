package work.freezaw.Flashlight;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
