/*
 * Reads and writes 4-byte ints in the "caidat" record store and one byte array in "canhan". Each
 * call opens and closes its store and swallows every exception. A failed read therefore gives 0 or
 * null, and a failed write is dropped without notice.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The phone's record store. Settings live in "caidat", one record a slot (record id = slot + 1):
 * 0 launch count, 1 gmt, 2 font face, 3 registration code, 4 background, 5 day number at
 * registration, 6 registration year. The profile lives in "canhan", one record.
 */
public class memory
 {
public static int solanchoi = 0;
public static int giogmt = 0;
public static int kieufont = 0;
public static int sodangky = 0;
public static int mauchon = 0;
public static int thangdangky = 0;
public static int namdangky = 0;

/**
 * The value in the slot, 0 where nothing is stored.
 */
public static int getHighScore(int slot) {
	int diem = 0;
	try {
		RecordStore rs = RecordStore.openRecordStore("caidat", true);
		// A slot counts as stored when there are more records than its number, which assumes that
		// record ids run 1, 2, 3 without gaps.
		if (rs.getNumRecords() > slot)
		{
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(rs.getRecord(slot + 1)));
			diem = dis.readInt();
		}
		rs.closeRecordStore();
	} catch (Exception ex) {
	}
	return diem;
}

/** Writes the launch count. */
public static void saveHighScore() {
	ghi(0, solanchoi);
}

/** Writes the other six settings. */
public static void saveHighScores() {
	ghi(1, giogmt);
	ghi(2, kieufont);
	ghi(3, sodangky);
	ghi(4, mauchon);
	ghi(5, thangdangky);
	ghi(6, namdangky);
}

private static void ghi(int slot, int diem) {
	try {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		new DataOutputStream(baos).writeInt(diem);
		byte[] data = baos.toByteArray();
		RecordStore rs = RecordStore.openRecordStore("caidat", true);
		// Any missing lower slots are first filled with four zero bytes, which read back as 0, so
		// that setRecord finds record slot + 1.
		while (rs.getNumRecords() <= slot)
			rs.addRecord(new byte[4], 0, 4);
		rs.setRecord(slot + 1, data, 0, data.length);
		rs.closeRecordStore();
	} catch (Exception ex) {
	}
}

/** Keeps the profile that Chonngaycanvas.getData makes. */
public static void saveGame(byte[] data) {
	try {
		RecordStore rs = RecordStore.openRecordStore("canhan", true);
		// The profile is always record 1: it is added the first time and replaced after that.
		if (rs.getNumRecords() == 0)
			rs.addRecord(data, 0, data.length);
		else
			rs.setRecord(1, data, 0, data.length);
		rs.closeRecordStore();
	} catch (Exception ex) {
	}
}

/** The stored profile, or null when there is none. */
public static byte[] loadGame() {
	byte[] data = null;
	try {
		RecordStore rs = RecordStore.openRecordStore("canhan", true);
		if (rs.getNumRecords() > 0)
			data = rs.getRecord(1);
		rs.closeRecordStore();
	} catch (Exception ex) {
	}
	return data;
}
}
