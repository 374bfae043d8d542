/*
 * Routes splash show and hide calls to one of two overlay views, picked by the fixed category
 * field. For the circle view, hide only records a request that waits until Unity reports ready.
 * The progress-bar view hides at once.
 */
package view;

public class SplashMgr {

    private static SplashCategory splashCategory = SplashCategory.Circle;

    public static void show() {
        switch (splashCategory) {
            case Circle:
                SplashCircleView.show();
                break;
            case ProgressBar:
                SplashProgressBarView.show();
                break;
        }
    }

    public static void hide() {
        switch (splashCategory) {
            case Circle:
                SplashCircleView.checkHideSplash();
                break;
            case ProgressBar:
                SplashProgressBarView.hide();
                break;
        }
    }

    enum SplashCategory {
        Circle, ProgressBar
    }

}
