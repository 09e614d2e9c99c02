/*
 * Starts the app and holds statics that the screens share. The first startApp checks for a stored
 * profile and builds the calendar canvas. pauseApp saves the screen that is showing, so a later
 * startApp returns to it. The constructor sets instance, which quitApp and every "Trở về" command
 * use.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts. Its statics are shared by the screens: the canvas sets them in
 * TinhNgay and "Ghi lại", the other screens read them.
 */
public class ChonNgay extends MIDlet
 {
public static ChonNgay instance = null;
/**
 * Whether a profile (birth date) is stored. Set at start from the record store, and by "Ghi lại".
 */
public static boolean truycap = false;
/** Place of the owner's birth year in the sixty-year cycle. */
public static int idcanhan = 0;
public static int tagtuoi = 0;
public static int thangchon = 0;
public static int ngaynguyen = 0;
public static int ngaychon = 0;
public static int canngay = 0;
public static int chingay = 0;
public static int sosaongay = 0;
public static int giochon = 0;
/** The screen to show on (re)start: null until the first start. */
private Displayable hientai = null;

public ChonNgay() {
	instance = this;
}

/**
 * The first start shows a new calendar; after a pause the screen that was showing comes back.
 */
protected void startApp() {
	if (hientai == null)
	{
		// loadGame returns null both when no profile is stored and when the store cannot be read.
		truycap = (memory.loadGame() != null);
		hientai = new Chonngaycanvas();
	}
	Display.getDisplay(this).setCurrent(hientai);
}

protected void pauseApp() {
	hientai = Display.getDisplay(this).getCurrent();
}

protected void destroyApp(boolean unconditional) {
}

public static void quitApp() {
	instance.destroyApp(true);
	instance.notifyDestroyed();
}
}
