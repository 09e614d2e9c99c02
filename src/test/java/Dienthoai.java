/*
 * Every helper works on the canvas the latest launch left in lich or Chonngaycanvas.instance, so
 * mo or moLai must run first. Keys go straight to keyPressed, while screen changes are polled
 * under time limits.
 */
import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * The phone for the tests: starts ChonNgay in MicroEmulator's Headless on a fresh record store (a
 * first launch, as every test class runs in a JVM of its own) and works its keys and commands.
 */
public class Dienthoai
 {
static Chonngaycanvas lich;

/** Starts the MIDlet and waits out the splash. */
static Chonngaycanvas mo() throws Exception {
	// With the system class loader, the MIDlet's static fields are the ones the tests read.
	org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "ChonNgay"});
	return choSplash();
}

/** Starts the MIDlet again on the same record store, as the phone does on a second launch. */
static Chonngaycanvas moLai() throws Exception {
	Chonngaycanvas cu = lich;
	new ChonNgay().startApp();
	while (Chonngaycanvas.instance == cu) Thread.sleep(50);
	return choSplash();
}

private static Chonngaycanvas choSplash() throws Exception {
	long het = System.currentTimeMillis() + 20000;
	// The splash is over once Khoidong has counted down to -20 or below; after 20 seconds the test
	// fails.
	while ((Chonngaycanvas.instance == null) || ((Integer) doc("Khoidong") > -20))
	{
		if (System.currentTimeMillis() > het) throw new AssertionError("the splash did not end");
		Thread.sleep(50);
	}
	lich = (Chonngaycanvas) Chonngaycanvas.instance;
	return lich;
}

/** A private field of the calendar. */
static Object doc(String ten) throws Exception {
	Field f = Chonngaycanvas.class.getDeclaredField(ten);
	f.setAccessible(true);
	// Reads from the current instance, not lich, so it follows a relaunch.
	return f.get(Chonngaycanvas.instance);
}

static void phim(int... ma) {
	for (int i = 0; i < ma.length; i++) lich.keyPressed(ma[i]);
}

/** Presses a game key (Canvas.UP, LEFT ...) n times. */
static void huong(int game, int n) {
	for (int i = 0; i < n; i++) lich.keyPressed(lich.getKeyCode(game));
}

static void lenh(Displayable man, String nhan, int kieu) {
	((javax.microedition.lcdui.CommandListener) man).commandAction(new Command(nhan, kieu, 1), man);
}

/** The screen shown, once it is of the given kind (Display.setCurrent takes effect later). */
static Displayable hientai(Class loai) throws Exception {
	long het = System.currentTimeMillis() + 5000;
	Displayable man;
	while (!loai.isInstance(man = Display.getDisplay(ChonNgay.instance).getCurrent()))
	{
		if (System.currentTimeMillis() > het) throw new AssertionError(loai + " is not shown but " + man);
		Thread.sleep(20);
	}
	return man;
}

/** Day number of a date (1 January of year 1 is day 1). */
static int ngay(int y, int m, int d) {
	// March is month 0, so January and February become 10 and 11 of the year before and a leap day
	// falls last. For 1 January of year 1: a = 1, yy = 4800, mm = 10, the Julian day sum is
	// 1721426, and less 1721425 gives 1.
	int a = (14 - m) / 12, yy = y + 4800 - a, mm = m + 12 * a - 3;
	return d + (153 * mm + 2) / 5 + 365 * yy + yy / 4 - yy / 100 + yy / 400 - 32045 - 1721425;
}

/** With the day row selected, LEFT or RIGHT until the calendar shows day number n. */
static void denNgay(int n) {
	// One press per day of difference, so each press must move the shown day by exactly one.
	int lech = n - Chonngaycanvas.ngaynguyen;
	huong(lech < 0 ? Canvas.LEFT : Canvas.RIGHT, Math.abs(lech));
}

/** Birth-date entry: the day row to the date, then "Ghi lại". */
static void ghiNgaySinh(int y, int m, int d) {
	huong(Canvas.DOWN, 2);
	denNgay(ngay(y, m, d));
	lenh(lich, "Ghi lại", Command.BACK);
}
}
