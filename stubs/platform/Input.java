// Stand-in for the engine's input (libGDX Input): input processor, caught keys, key state, vibrate, text input.
package platform;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.badlogic.gdx.InputProcessor;

import java.util.HashSet;
import java.util.Set;

public class Input implements View.OnTouchListener {
   public interface TextListener {
      void input(String text);

      void canceled();
   }

   public final Context context;
   // The stage (l3.h_2) implements gdx's real com.badlogic.gdx.InputProcessor and receives touches here.
   public InputProcessor processor;
   public final Set<Integer> caught = new HashSet<>(), pressed = new HashSet<>();

   public Input(Context context) {
      this.context = context;
   }

   // Sets the input processor.
   public void a(InputProcessor processor) {
      this.processor = processor;
   }

   // Catches a key (e.g. BACK) so the system does not act on it.
   public void d(int key, boolean catchIt) {
      if (catchIt) caught.add(key);
      else caught.remove(key);
   }

   // Vibrates for ms milliseconds.
   public void f(int ms) {
      Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
      if (vibrator != null) vibrator.vibrate(ms);
   }

   /**
    * Keys.ANY_KEY gets no special case here; libGDX answers it with whether any key is down.
    */
   public boolean isKeyPressed(int key) {
      return pressed.contains(key);
   }

   // Key events from the activity; true when the key is caught or taken by the processor.
   public boolean onKey(int key, boolean down) {
      boolean handled;
      if (down) {
         pressed.add(key);
         handled = processor != null && processor.keyDown(key);
      } else {
         pressed.remove(key);
         handled = processor != null && processor.keyUp(key);
      }
      return handled || caught.contains(key);
   }

   // Touches on the game view, in view pixels (y down), go to the processor.
   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Calls the processor at once on the view's thread, where libGDX's AndroidInput queues
      // touches and hands them over on the render thread.
      if (processor == null) return true;
      int action = event.getActionMasked(), index = event.getActionIndex();
      switch (action) {
         case MotionEvent.ACTION_DOWN:
         case MotionEvent.ACTION_POINTER_DOWN:
            processor.touchDown((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
            break;
         case MotionEvent.ACTION_MOVE:
            for (int i = 0; i < event.getPointerCount(); i++)
               processor.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
            break;
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_POINTER_UP:
         case MotionEvent.ACTION_CANCEL:
            processor.touchUp((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
            break;
         default:
      }
      return true;
   }

   // Shows a dialog with a text field; OK hands the text to the listener, cancel cancels.
   public void getTextInput(TextListener listener, String title, String text, String hint) {
      // Builds the dialog on the calling thread; libGDX's AndroidInput posts this to the UI
      // thread.
      EditText field = new EditText(context);
      field.setText(text);
      field.setHint(hint);
      field.setSingleLine();
      new AlertDialog.Builder(context).setTitle(title).setView(field)
         .setPositiveButton(android.R.string.ok, (d, w) -> listener.input(field.getText().toString()))
         .setNegativeButton(android.R.string.cancel, (d, w) -> listener.canceled())
         .setOnCancelListener(d -> listener.canceled()).show();
   }
}
