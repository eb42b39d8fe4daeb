package App;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** A MIDlet started in MicroEmulator's headless runner, with the few reads and keys the tests use. */
class Phone {

    final MIDlet midlet;

    Phone(String midletClass) {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", midletClass});
        midlet = MIDletBridge.getCurrentMIDlet();
    }

    /** The current canvas once it is not old; MicroEmulator changes the display on its own thread. */
    Canvas canvasOtherThan(Canvas old) throws InterruptedException {
        for (int wait = 0; wait < 100; wait++) {
            Object current = Display.getDisplay(midlet).getCurrent();
            if (current instanceof Canvas && current != old)
                return (Canvas) current;
            Thread.sleep(50);
        }
        return null;
    }

    Canvas canvas() throws InterruptedException {
        return canvasOtherThan(null);
    }

    Object get(String name) throws Exception {
        Field field = midlet.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(midlet);
    }

    /** The board row by row, '.' for a free cell. */
    String board() throws Exception {
        StringBuilder text = new StringBuilder();
        for (char[] row : (char[][]) get("board"))
            for (char cell : row)
                text.append(cell == 'X' || cell == 'O' ? cell : '.');
        return text.toString();
    }

    void press(String keys) throws Exception {
        Canvas canvas = canvas();
        Method keyPressed = canvas.getClass().getDeclaredMethod("keyPressed", int.class);
        for (char key : keys.toCharArray())
            keyPressed.invoke(canvas, Canvas.KEY_NUM0 + key - '0');
    }
}
