package boss;

import app.ui.UiActions;
import item.PooledItem;

/**
 * The step for a dropped coin: it sends the item to its own x and y -200 with pow2In easing, over
 * 4.3, then hands it to CollectDone.
 */
public class MoneyCollect extends l3.a_2 {

    public final PooledItem item;

    public MoneyCollect(Boss boss, PooledItem item) {
        this.item = item;
    }

    @Override
    public boolean a(float delta) {
        UiActions.moveAbsoluteFull(this.item, this.item.L(), -200.0f, 1, 4.3f, com.badlogic.gdx.math.Interpolation.pow2In, new CollectDone(this));
        return true;
    }
}
