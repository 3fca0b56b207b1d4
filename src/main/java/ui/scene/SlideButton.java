package ui.scene;

import app.ui.GameUtils;

/**
 * A UI component combining a background image and a foreground label.
 */
public class SlideButton extends ToggleableNode {

    /** The foreground label (typically the text layer). */
    public n3.g_2 label;
    /**
     * Read only in the constructor, so changing it later has no effect on the label.
     */
    public float gap = 5.0f;
    /**
     * Constructs a SlideButton from a background image and a foreground label.
     *
     * @param back the background image
     * @param front the foreground label
     */
    public SlideButton(n3.d_2 back, n3.g_2 front) {
        // wrap defaults to false.
        this(back, front, false);
    }

    public SlideButton(n3.d_2 back, n3.g_2 front, boolean wrap) {
        H0(back);
        label = front;
        H0(label);
        GameUtils.setStageSize(this, back);
        ActorBuilder.wrapAsBuilder(label)
                .setDimensions(back.K() - 20, back.y())
                .alignToActor(back)
                .setHeight(gap)
                .setFit(1.0f, wrap);
    }
}
