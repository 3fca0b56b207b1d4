/*
 * Sets the shared static font from ThreadBridge.font("font") and sets q to true on its t() result
 * through the chained builder; when fontsMissing is true, loadFont leaves font unchanged.
 */
package app.ui;

import assets.ThreadBridge;

public class FontHolder {
  
  public static com.badlogic.gdx.graphics.g2d.a_2 font;
  
  public static void loadFont(boolean fontsMissing) {
    if (!fontsMissing) {
      font = new FontBuilder("font")
               .withLinearFilter().font;
    }
  }
  
  public static class FontBuilder {
    public com.badlogic.gdx.graphics.g2d.a_2 font;
    
    public FontBuilder(String name) {
      font = ThreadBridge.font(name);
    }
    
    public FontBuilder withLinearFilter() {
      font.t().q = true;
      
      return this;
    }
  }
  
}
