package app.ui;

/**
 * Made at start before the screens; the stage that ScreenManager then installs takes every touch.
 */
public class Touch {
}
