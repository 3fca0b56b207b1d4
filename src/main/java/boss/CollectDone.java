/*
 * Last step for a dropped coin: it calls b0() on the MoneyCollect's item and returns true.
 */
package boss;

public class CollectDone extends l3.a_2 {

    public final MoneyCollect moneyCollect;

    public CollectDone(MoneyCollect moneyCollect) {
        this.moneyCollect = moneyCollect;
    }

    @Override
    public boolean a(float delta) {
        this.moneyCollect.item.b0();
        return true;
    }
}
