/*
 * Stand-in for the VservManager ad SDK: it shows no ad. The start "ad" hands the MIDlet straight
 * back to its game, and the end "ad" ends the MIDlet at once.
 */
package App;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    /** False until the start ad is over; the MIDlets' startApp and pauseApp read it. */
    static boolean startMainApp;

    private final MIDlet midlet;

    /** The ad settings are not used, since no ad is shown. */
    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    /** The start ad is over at once: builds the game, then runs startApp again to show it. */
    public void showAtStart() {
        startMainApp = true;
        call("constructorMainApp");
        call("startApp");
    }

    /** The end ad is over at once: ends the MIDlet. */
    public void showAtEnd() {
        midlet.notifyDestroyed();
    }

    private void call(String name) {
        try {
            java.lang.reflect.Method method = midlet.getClass().getDeclaredMethod(name);
            method.setAccessible(true);
            method.invoke(midlet);
        } catch (Exception e) {
            throw new RuntimeException(name + " failed", e);
        }
    }
}
