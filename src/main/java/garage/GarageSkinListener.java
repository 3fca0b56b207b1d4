/*
 * Action that attaches one SkinClickListener to each skin button of a CarGallery and holds the
 * last clicked car and skin, which those listeners share.
 */
package garage;

import scene.Action;

public class GarageSkinListener extends Action {

    /**
     * -1 means nothing has been clicked yet.
     */
    public int lastSkinIndex = -1;
    public int lastCarIndex = -1;
    public final CarGallery gallery;
    public GarageSkinListener(CarGallery instance){
        super();
        this.gallery = instance;
    }

    @Override
    public boolean act(float delta) {
        for (int i = 0; i < CarGallery.getCarCount(); i++){
            CarGallery.getSkinIcons(gallery)[i].addListener(new SkinClickListener(this, i));
        }
        return true;
    }
}
