/*
 * A full-screen calendar view shows a solar date, its lunar equivalent and the current two-hour
 * period, all derived from the device clock plus user offsets TanggiamNgay (days), TanggiamGiay
 * (seconds) and gmt (hours). Key presses and soft commands change those offsets or switch the
 * screen between modes: splash, birth-date entry, registration prompt, help, font choice, clock
 * adjustment and the main calendar with its pop-up menu. Every change ends in TinhNgay, which runs
 * TinhGio, hands the resulting day number to Calculator.TinhNgay and copies its results into
 * fields and into ChonNgay statics that paint and other screens read. Two timer tasks started in
 * jbInit drive animation: BckGndMove counts the splash down, scrolls the hour line and refreshes
 * the date at day and period boundaries, and mouseMove cycles the selection highlight. Birth data
 * and up to ten anniversaries in CaNhan are serialized by getData and restored by setData through
 * memory, in one fixed field order.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The canvas is its own CommandListener: jbInit registers it, so every soft-key command reaches
 * commandAction, and key presses arrive through keyPressed.
 */
public class Chonngaycanvas extends Canvas implements CommandListener
 {
	 /**
	  * Shared generator used only by getrand, which places the random dots drawn on the splash
	  * screen.
	  */
	 public static Random  rand      = new Random();
	 
/**
 * Splash image loaded in jbInit. animalsmake sets it to null, after which Splash scrolls the
 * noidungtb text instead of showing the picture.
 */
private  Image  chantroi;
private  Image  covn;
/**
 * Sprite sheet of 32x16 cells. Ngay picks column animateAni and row (chingay + 2) % 12, and
 * NamThang shifts the year text 32 px right when it is loaded.
 */
private  Image  animals;
/**
 * True while the registration prompt is active. Digit keys then append to sodangky instead of
 * running their normal action, and paint shows the entry box.
 */
private  boolean dangnhap = false;
/**
 * True while the six-entry pop-up menu is open. UP and DOWN then move itemmenu instead of item.
 */
private  boolean hienmenu = false;
/**
 * True while the help text fills the screen. paint draws only the message, and the menu actions
 * are skipped while it is set.
 */
private   boolean trogiup=false;
/**
 * True once birth data exists, either loaded in jbInit or saved by the "Ghi lại" command. Digit
 * shortcuts and the full five-row selection are enabled only then.
 */
private  boolean canhan=false;
/**
 * Splash countdown. It starts at 20, and BckGndMove subtracts 1 every 150 ms while it is >= -20,
 * so the splash lasts about 41 ticks. keyPressed ignores input while it is above -20, and paint
 * calls animalsmake when it equals -20.
 */
private    int Khoidong=20; 
private  Timer   timerA ;
private Timer mouseTimer;
private int doinen;
private int animateAni =0;
/**
 * Screen size is read once at construction, so every layout below assumes a fixed canvas size.
 */
private int width = this.getWidth();
private int height = getHeight() ;
/**
 * The screen is split into six equal bands of height/6 pixels; rows 0..5 hold year, month, lunar
 * day, day rating, hour and weekday/date.
 */
private int row = getHeight()/6 ;
private int animateX;
private int mouseX;
private int Sy;
private int Ox;
private int Oy = 0;
/**
 * Selected band: 0 year, 1 month, 2 day, 3 hour, 4 week. It wraps within 0..4 when canhan is set
 * and within 0..2 otherwise.
 */
private int item = 2 ;
/**
 * Index of the first noidungtb line shown. UP clamps it at 0, and DOWN clamps it at
 * noidungtb.length - strrow.
 */
private int itemthongbao = 0;
/**
 * Selected pop-up entry, 0..5, matching the six labels drawn at the end of paint; 5 saves and
 * quits.
 */
private int itemmenu = 0;
private int mov3d;
private  int move1=0;
/**
 * Reference copy of the highlight palette. FIRE copies it back into mouse_colors after #0 has
 * shifted those colours.
 */
private int[] mauve = new int[] {
            0xB900, 0xCC00, 0xDF00, 0xEA00, 0xf900, 0x17FF17, 0xf900, 0xEA00, 0xDF00,
            0xCC00
};
/**
 * Month value from Calculator. LEFT and RIGHT use it to index Calculator.thangtim when
 * Calculator.Dulieu is set.
 */
public static int sothang;
/**
 * Palette for the animated selection edges. Entries are picked by (i + mouseX) % 10, and each #0
 * press adds 50 to every entry until FIRE restores it.
 */
private   int[] mouse_colors = new int[] {
            0xB900, 0xCC00, 0xDF00, 0xEA00, 0xf900, 0x17FF17, 0xf900, 0xEA00, 0xDF00,
            0xCC00
};

///////////////////////////
public static int NgayDuong;
public static int ThangDuong;
public static int NamDuong;
public static int rNamDuong;
public static int ngam;
private int page = 1;
private int solannhap=0;
private int gmt = 0;
private int sodangky = 0;
private int dangkyngan=0;
private int dangkydai=0;
private int c = 0;
private boolean chinhgio = false;
private boolean hiencanhan = false;
private boolean doifont = false;
private String Mua = "";
private String TietKhi = "";
private String saongay;
private String menhsao;
private String saothang;
public static String thangam = "";
public static int canngay;
public static int chingay;
public static int sosaongay;
/**
 * Absolute day number of the shown date, set by TinhGio and clamped there to at least 1. It is
 * also the unit stored in memory.thangdangky when registration succeeds.
 */
public static int ngaynguyen = 1000;
private long Secs;
private long milsecs;
private long minutes;
private long hours;
private long days;
private long sogiaymay;
private long sogiomay;
public static int chigio;
public static int sogiay;
public static int socan;
public static int sochi;
public static int socannam;
public static int sochinam;
public static int sothangchon;

private int mngam;
public static String cannam = "";
public static String chinam = "";
public static String namnay = "";
public static String NamAm;
public static String ThgAm;
public static String ThAm;
public static String NienMenh;
public static String NgayAm = "";
public static String ThangNhuan = "";
private String strGio;
private String mNgay;
private String kyniemdl = "";
private String kyniemal = "";
private String Giota = "";
/**
 * Year step for LEFT/RIGHT on the year band. * cycles it through 1, 10, 50 and 100, and paint
 * shows it in a box at the top left.
 */
private int chuyennam = 1;
private int fontchu = Font.FACE_SYSTEM;
private int thangdangky = 0;
private int namdangky = 0;
private Font lfont = Font.getFont(fontchu, Font.STYLE_PLAIN, Font.SIZE_LARGE);
private Font font = Font.getFont(fontchu, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
private Font sfont = Font.getFont(fontchu, Font.STYLE_PLAIN, Font.SIZE_SMALL);
/**
 * Number of whole medium-font lines that fit the screen; hienthongbao and Splash draw at most this
 * many message lines.
 */
private int strrow = height / font.getHeight();
private int h = font.getHeight();
private   Command menuCommand = new Command("Menu", Command.OK,1);
private   Command chonCommand = new Command("Chọn...", Command.OK,1);

private   Command saveCommand = new Command("Ghi lại", Command.BACK,   1);
private   Command helpCommand = new Command("Trợ giúp", Command.BACK,  1);
private   Command exitCommand = new Command("Thoát", Command.OK,  1);
private   Command returnCommand = new Command("Trở về", Command.BACK,  1);       ///BACK
/**
 * Seven colours indexed modulo 7: the weekday colour in ThuGio, the blinking notices through
 * animateX, and the splash image colour through Khoidong.
 */
private int[]     mauthu = new int[]  {0xFFFFFF, 0x66FF66,0xAAFFAA,0X3EFFB0,0X3EFFFF,0xFF09FF,0xFF0026};
/**
 * Offsets applied by TinhGio on top of the device clock, in seconds and in days. FIRE and the "Ghi
 * lại" command reset both to 0 to return to now.
 */
private int TanggiamGiay=0;
private int TanggiamNgay=0;

private int COLOR_HoangHacGio;
private int COLOR_HoangHacNgay = 0;

//////Chuyen qua lai giua 2 form!!!!
public static Displayable instance = null;
private static Displayable currentScreen = null;

/**
 * Current message already split into screen-width lines by convertstr. The help, splash text,
 * birth-date prompt and registration warnings all go through this one array.
 */
private String[ ] noidungtb = new String[2];




/**
 * jbInit does all setup. Any exception it throws is printed and swallowed, so the canvas still
 * appears with whatever state was set before the failure.
 */
public Chonngaycanvas() {
try
{  instance =  this;
	jbInit();

} catch(Exception e) {
 e.printStackTrace();
}
 }

public void input()
{
	
}

////////Luu du lieu ca nhan
private static byte[] getData() {
	byte[] data = null;
	try {
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	DataOutputStream dos = new DataOutputStream(baos);
	dos.writeInt(CaNhan.ngayduong);
	dos.writeInt(CaNhan.thangduong);
	dos.writeInt(CaNhan.namduong);
	dos.writeUTF(CaNhan.NamAm);
	dos.writeUTF(CaNhan.ThgAm);
	dos.writeInt(CaNhan.ngam);
	dos.writeUTF(CaNhan.NgayAm);
	dos.writeInt(ChonNgay.idcanhan);
	dos.writeUTF(CaNhan.NienMenh);
	dos.writeUTF(CaNhan.cantuoi);
	//Ghi bang ky niem
	for (int i=0; i <=6; i++)
	{
		// The outer loop walks the 7 fields and the inner loop the 10 entries, so all 10 names
		// come first, then all 10 solar days, and so on; setData uses the same nesting.
		for (int j=0; j <=9; j++)
		{
		dos.writeUTF(CaNhan.kyniemnoidung[j][i]);
		}
	}
	// data is assigned only after every write succeeded, so a partial stream is never returned.
	data = baos.toByteArray();
	dos.close();
	} catch (Exception ex) {
	}
	return data;
	}

///////////// Nap du lieu ca nhan
private static void setData(byte[] data) {
	try {
	ByteArrayInputStream bais = new ByteArrayInputStream(data);
	DataInputStream dis = new DataInputStream(bais);
	CaNhan.ngayduong = dis.readInt();
	CaNhan.thangduong = dis.readInt();
	CaNhan.namduong = dis.readInt();
	CaNhan.NamAm = dis.readUTF();
	CaNhan.ThgAm = dis.readUTF();
	CaNhan.ngam = dis.readInt();
	CaNhan.NgayAm = dis.readUTF();
	ChonNgay.idcanhan=dis.readInt();
	CaNhan.NienMenh = dis.readUTF();
	CaNhan.cantuoi = dis.readUTF();
	
	//Nap bang ky niem
	for (int i=0; i <=6; i++)
	{
		// Same field-outer, entry-inner order as getData.
		for (int j=0; j <=9; j++)
		{
			CaNhan.kyniemnoidung[j][i] = dis.readUTF();
		}
	}
	dis.close();
	} catch (Exception ex) {
	} 
   }
	

 

//Help command==============

public void notehelp()
{
// Enters help mode: it swaps the menu command for "Trở về", scrolls to the top and wraps one of
// two texts to the screen width. The registration instructions are shown while dangnhap is set,
// and the key guide otherwise.
trogiup=true;
this.removeCommand(menuCommand);
this.addCommand(returnCommand); 
itemthongbao = 0;    //Khoi tao
if(dangnhap)
{
noidungtb = Chonngaycanvas.convertstr("Để sử dụng tiếp hãy: Dùng phím trái phải để chỉnh giờ và ngày thật chính xác ngày giờ Việt nam trước khi nhập 5 chữ số của số đăng ký. "
+"Số đăng ký Bạn sẽ nhận được ngay sau khi hoàn thành thủ tục tài chính. "
+"Khi có số đăng ký, bạn cứ nhập lần lượt vào, đủ 5 chữ số đúng thì tự động đăng ký mà không phải nhấn thêm bất kỳ phím nào nữa. "
+"Bạn có thể chuyển tiền vào tài khoản 0000000000 ngân hàng Đông Á tại: "
+"65B Hai Bà Trưng, Hà Nội/ 163 Đà Nẵng Hải Phòng/ 49 Lê Thánh Tôn Nha Trang/ 56-58 Nguyễn Công Trứ, TP HCM... " 
+"Theo Bưu điện: "
+"Trần Văn An, 12 Đường Số 1, P1, Q1, Tp Hồ Chí Minh. "
+"Hay đóng cước tại đại lý của Viettel Mobile cho số 0900000000. "
+"Nếu chưa muốn su dửng lâu dài, bạn có thể xin đăng nhập demo một lần nữa!!! ... ",font,width);
}
else
{
noidungtb = Chonngaycanvas.convertstr("Hướng dẫn: Nhấn phím Lên/ Xuống chọn Năm/ Tháng/ Ngày/ Giờ/ Tuần. "
+"Trái/Phải để giảm/ tăng khoảng thời gian tương ứng. "
+"#0: Thay Đổi tùy chọn màu nền. #1: Tắt/ mở thêm thông tin về năm, mùa, sao... "
+"#2: Xem & nhập dữ liệu cá nhân. #3: Chọn tuổi vợ. #4: Chọn hướng nhà. #5/FIRE: Về ngày, giờ hôm nay. #6: Về lịch và tác giả... "
+"#7: Qua lại để điều chỉnh giờ/font (cho điện thoại có chỉnh múi giờ, nhiều font hệ thống)... "
+" Việc chỉnh giờ rất quan trọng vì lịch báo cho bạn biết đúng giờ tốt xấu. "
+"Hãy chỉnh sao cho: hơn 7h là giờ Thìn, >9h: Tị, >11h: Ngọ, >13: Mùi, >15: Thân, >17h: Dậu, >19: Tuất, >21: Hợi... "
+"#8: Xem vận hạn theo chiêm tinh: Dùng phím Lên/ Xuống để chuyển vệt sáng, dùng phím Trái để xóa số cuối, Phải để đổi màu nền, các phím số để nhập năm, tháng, ngày sinh. "
+"(*): Chọn chuyển nhanh khoảng thời gian 1, 10, 50 hay 100 năm dương lịch. Khi con trỏ ở vùng năm, số năm chuyển nhanh hiện lên ở góc trên trái. "
+"POUND (#)- Bói quẻ - đoán mò, Màu trắng tượng trưng cho Kim, xanh cho Mộc, đen cho Thủy,đỏ cho Hỏa, vàng cho Thổ; đồng tiền trên tượng trưng cho quái Thể, giữa cho quái Dụng, dưới cùng cho quái Biến. Chúc một ngày vui vẻ ... ",font,width);
}
} 

private  void getcanhan() {
	// Both checks must pass: canhan means birth data exists, and ChonNgay.truycap is set when that
	// data is saved. Otherwise the key or menu entry does nothing.
	if (!canhan) return;
	if (!ChonNgay.truycap){  return; }
	
   	// Replaces this canvas on the display with a new personal-data screen. The display holder is
   	// ChonNgay.instance, not this canvas.
   	try {
   		 currentScreen = new CaNhan();
	       Display.getDisplay(ChonNgay.instance).setCurrent(currentScreen);
   	} catch(Exception ex) {
   	    Alert alert = new Alert("Error");
   	          alert.setString("Failed to load demo help");
   	          alert.setTimeout(2000);
    }
	  
	  
}


/**
 * Opens the astrology screen under the same two preconditions as getcanhan.
 */
private  void chiemtinh() {
 	if (!canhan) return;
	if (!ChonNgay.truycap) return; 
   		try {
   			 currentScreen = new Chiemtinh();
   			    Display.getDisplay(ChonNgay.instance).setCurrent(currentScreen) ;
   		} catch(Exception ex) {
   	          Alert alert = new Alert("Error");
   	          alert.setString("Failed to load demo help");
   	          alert.setTimeout(2000);
   	     }
 }

/**
 * Opens the divination screen. The offsets are cleared and the date recomputed first, so the
 * statics that TinhNgay copies into ChonNgay describe the current moment and not the browsed date.
 */
private  void doboique()
 {
  	if (!canhan) return;
	if (!ChonNgay.truycap) 
		return;
	 TanggiamGiay=0;
	           TanggiamNgay=0;
	           TinhNgay();
	           try {
	        	    currentScreen = new doanmo();
	   				 Display.getDisplay(ChonNgay.instance).setCurrent(currentScreen);
	   			 				} 
	           catch(Exception ex) 
	 		{
	 	          Alert alert = new Alert("Error");
	 	          alert.setString("Failed to load demo help");
	 	          alert.setTimeout(2000);
	           }
          
	           
 }

/**
 * Opens the spouse-age screen. Chonvo.noidung and Chonvo.tieude are filled from ChonNgay.idcanhan
 * and the saved birth year before the screen is constructed.
 */
private  void dochonvo()
{
	if (!canhan) return;
	if (!ChonNgay.truycap) return; 
	// Sets the same flag as dochonnha before its screen opens.
	ChonNgay.tagtuoi= 1;
	Chonvo.noidung = Chonvo.chontuoivo(ChonNgay.idcanhan,CaNhan.namduong,0);
	Chonvo.tieude  =  "Vợ tốt cho " + CaNhan.NamAm + ":";
	
	try {
		currentScreen = new Chonvo();
		Display.getDisplay(ChonNgay.instance).setCurrent(currentScreen);
	} catch (Exception ex) 
	{
    Alert alert = new Alert("Error");
    alert.setString("Failed to load demo help");
    alert.setTimeout(2000);
   }
}
      
/**
 * Opens the house-direction screen, filling BatTrach.noidung and BatTrach.tieude from
 * ChonNgay.idcanhan before constructing it.
 */
private  void dochonnha() {
	if (!canhan) return;
	if (!ChonNgay.truycap) return; 
	ChonNgay.tagtuoi= 1;
	BatTrach.noidung = BatTrach.chonhuongnha(ChonNgay.idcanhan,0);
	BatTrach.tieude  =  "Hướng tốt cho " + CaNhan.NamAm + ":";
	
	try {
		currentScreen = new BatTrach();
		Display.getDisplay(ChonNgay.instance).setCurrent(currentScreen);
	} catch (Exception ex) {
    Alert alert = new Alert("Error");
    alert.setString("Failed to load demo help");
    alert.setTimeout(2000);
   }
}


 /**
  * Commands are dispatched on type first and then on label. BACK-type commands leave a mode, enter
  * help or save the birth date. Every other command either quits ("Thoát") or toggles the pop-up
  * menu, running the highlighted entry when the menu was already open.
  */
 public void commandAction(Command command,Displayable displayable)
 {
	 int comtype = command.getCommandType();
	 String label = command.getLabel();
	
 if(comtype  == Command.BACK)
 {
	 
	 // "Trở về" is handled only while font, clock or help mode is active. It clears all of these
	 // modes at once and puts back the commands for the current registration state.
	 if ((doifont==true) || (chinhgio==true)||   (trogiup==true))
	 if(label.equals("Trở về"))
		 {
		  if (!dangnhap)
		  {  this.removeCommand(returnCommand);
		     this.addCommand(menuCommand);
		     this.addCommand(helpCommand); 
		  }
		  else
		  {
		     this.removeCommand(returnCommand);
		     this.addCommand(helpCommand); 
		  }
		     trogiup=false; 
		     doifont = false;
		     chinhgio = false;
		     hiencanhan = false;
		  
		 }
	 
	 
	 
    
	 
	 // Help opens only while there have been at most three failed registration entries.
	 if ((solannhap > 3)==false)
	 if( label.equals("Trợ giúp") )
		 {
		  trogiup=true;
		  this.removeCommand(helpCommand);
		  this.addCommand(returnCommand);
		  this.notehelp();
		  return;
		 }
	 
	 
	 // Saves the date currently on screen as the birth date. The user reaches it with LEFT/RIGHT
	 // while canhan is false, and TinhGio shifts that view back about 20 years. Afterwards the
	 // canvas switches to full mode, resets the offsets and page, and selects the day band.
	 if  ( label.equals("Ghi lại" ))
	 {
		/////////////GHI DU LIEU Ca NHAN
		 CaNhan.NamAm   = NamAm;
		 CaNhan.NienMenh = NienMenh;
		 CaNhan.ThgAm = ThgAm;
		 CaNhan.ngam = ngam;
		 CaNhan.NgayAm  = NgayAm;
		 CaNhan.namduong = NamDuong;
		 CaNhan.thangduong = ThangDuong;
		 CaNhan.ngayduong = NgayDuong;
		 //GHI LEN BIEN
		 ChonNgay.idcanhan = Calculator.idhoagiap(socannam, sochinam);
		 ChonNgay.truycap =  true;
		 // Persists at once, so the birth data survives even if the application is killed before
		 // "Thoát".
		 memory.saveGame(getData());
		 this.removeCommand(saveCommand);
		 this.removeCommand(exitCommand);
		 this.addCommand(menuCommand);
		 this.addCommand(helpCommand);
		 ///CAI DAT CHO CA NHAN
		 canhan = true;
		 hienmenu = false;
		 TanggiamGiay=0;
		 TanggiamNgay=0;
		 page = 1;
		 item = 2;
		 TinhNgay();
		 rNamDuong = NamDuong;
		 return;
	 }
	 // Reached only by BACK commands that did not return early above.
	 repaint();
 }
 else
 {     
	 // Settings and personal data are saved before quitting. The menu's sixth entry and FIRE on
	 // that entry repeat the same sequence.
	 if ( label.equals("Thoát") )
	 {
		 memory.saveHighScore();
		 memory.saveHighScores();
		 memory.saveGame(getData());
	 ChonNgay.quitApp();
	 }
 
	 // With the menu open, an OK command runs the highlighted entry and the menu then closes
	 // through the toggle below. With it closed, the command opens it and, in full mode, relabels
	 // the soft key "Chọn...".
	 if (hienmenu == true)
		 {  
		    this.removeCommand(chonCommand);
		   this.addCommand(menuCommand);
		   if ((itemmenu == 0) && (!trogiup)) { getcanhan();}
          if ((itemmenu == 1)&& (!trogiup)) { doboique();}
          
           if ((itemmenu == 2)&& (!trogiup)) { dochonvo();}
           if ((itemmenu == 3)&& (!trogiup)) { dochonnha();}
           if ((itemmenu == 4)&& (!trogiup)) { chiemtinh();}
            if (itemmenu == 5) { 
         		   memory.saveHighScore();
			       memory.saveHighScores();
			       memory.saveGame(getData());
			       ChonNgay.quitApp(); 
			       return;
          	  	                            }
         }
 
         
         else
	     {
	if (canhan)	 
		 { 
	    this.removeCommand(menuCommand);
		this.addCommand(chonCommand);
		 }
	     }	 
	 // The toggle runs in both branches, so one OK command always flips the menu state unless an
	 // action above left the screen or quit.
	 hienmenu = !hienmenu;
 
	 }
	 
	 
	 
 }
 
	
	
	
	
/**
 * Digit keys are handled first by key code, but only when canhan is set. The same press is then
 * mapped to a game action and handled again. The keyCode checks inside UP, LEFT, RIGHT and DOWN
 * stop keys 2, 4, 6 and 8 from also moving the cursor on phones that map them to directions.
 */
protected  void keyPressed(int keyCode)
 { 
  	// Input is ignored while the splash countdown runs, i.e. until Khoidong has reached -20.
  	if (Khoidong>-20) return;    
	// Once three entries have failed, every key press removes the help and return commands so that
	// the help screen cannot be reopened.
	if (solannhap>= 3) 
	{
	 this.removeCommand(helpCommand);
	 this.removeCommand(returnCommand);
	}
	
	if (canhan)
   switch (keyCode) {
        
   
   // Cycles the year step 1 -> 10 -> 50 -> 100 -> 1.
   case KEY_STAR:    //doi nam thuoc bien chuyennam  
	 if (chuyennam==1)  
		   chuyennam=10;  else 
	 if (chuyennam==10) 
		   chuyennam=50;  else 
	 if (chuyennam==50) 
		   chuyennam=100; 
	 else chuyennam=1;
	 break; 
   case KEY_POUND:
   if (dangnhap == false)
   {
	   doboique();
   }
	 break;
    
   // In registration mode each digit key appends its digit by sodangky * 10 + d. For example,
   // entry 12 followed by 3 becomes 123.
   case KEY_NUM0:
       if (dangnhap == true)
       {  sodangky = sodangky * 10;
       repaint();
       break;
       }
       // Background index runs 0..7 and wraps to 0. paint draws 7 with the same colour as the
       // fallback branch.
       doinen++;
       if (doinen > 7)
       doinen = 0;
       memory.mauchon = doinen;
       // Shifts every highlight colour by 50 on each press. The shift accumulates until FIRE
       // copies mauve back.
       for (int i = 0; i <= mouse_colors.length - 1; i++)
       {
           mouse_colors[i] = mouse_colors[i] + 50;
       }
       repaint();
       break;

   case KEY_NUM1:
       if (dangnhap == true)
       {  sodangky = sodangky * 10 + 1;
       repaint();
       break;
       }
       // #1 toggles page 1 (year name, month, lunar day) and page 2 (element, season, solar term,
       // day star).
       if (page == 1 )
       page  = 2; 
       else page = 1;
       repaint();
       break; 
   case KEY_NUM2:
   if (dangnhap == true)
       { sodangky = sodangky * 10 + 2 ;
       repaint();
       break;
       }
    if (!trogiup) 
	getcanhan();
     break;
  case KEY_NUM3:
	  if (dangnhap == true)
	       { sodangky = sodangky * 10 + 3;
	       repaint();
	       break;
	       }
	
    if (!trogiup)
    dochonvo();  
    break;
  case KEY_NUM4:
	  if (dangnhap == true)
     	   { sodangky = sodangky * 10 + 4;
      	        repaint();
   	       break;
   	   }
    
    if (!trogiup)
    dochonnha();
    break;

  // #5 only appends a digit in registration mode. Otherwise it just repaints, and the return to
  // the current date comes from the FIRE game action if the phone maps key 5 to it.
  case KEY_NUM5:
       if (dangnhap == true)
	   { sodangky = sodangky * 10 + 5; }
       repaint();
       break;
    
  // #6 replays the splash with an about text. Khoidong is <= 0 whenever a key gets this far, so it
  // is set back to 20, and Splash scrolls noidungtb because animalsmake has already cleared
  // chantroi.
  case KEY_NUM6:
         if (dangnhap == true)
      	  { sodangky = sodangky * 10 + 6; 
      	       repaint();
      	       break;
      	   }
         
	  if (Khoidong<= 0)
	  {
		  //Gioi thieu phan mem!
		          itemthongbao = 0;
		          noidungtb = Chonngaycanvas.convertstr("Bản lịch vạn niên cá nhân dùng để bói quẻ, " +
		   		                                         "chọn tuổi vợ, chọn hướng nhà, tuổi làm nhà theo lịch can chi. "+
		   		                                         "Tác giả Trần Văn An, ĐTDD 0900000000 ",
		  		                                        font,width);
	                 Khoidong=20;
	    }
	    else
	    {  Khoidong=-20;
	       animalsmake();
	    }
	
	repaint();
	break;
  // #7 moves between clock adjustment and font choice. Because doifont is always set to the
  // opposite of chinhgio, the two flags are never both true. After the first press the modes
  // alternate, and only "Trở về" clears both.
  case KEY_NUM7:
        if (dangnhap == true)
	        { sodangky = sodangky * 10 + 7;
	         repaint();
	         break;}
        
      if ((chinhgio == true) && (doifont == true))
      {
    	   this.removeCommand(returnCommand);  
    	   this.addCommand(menuCommand);
      }
      else
      {
    	  this.removeCommand(menuCommand);
          this.addCommand(returnCommand);
      }
      chinhgio = !chinhgio;
      doifont = !chinhgio;
      
      repaint();
      break;
 
  // In registration mode this returns rather than breaks, so key 8 also skips the game-action
  // switch.
  case KEY_NUM8:
	  if (dangnhap == true)
	       { sodangky = sodangky * 10 + 8;
	         repaint();
		   return; }
       
    if (!trogiup)
	chiemtinh();
    
 break;
     
  case KEY_NUM9:
	  if (dangnhap == true)
	       { sodangky = sodangky * 10 + 9;
	         repaint();
		   break; }
      // Font faces cycle FACE_SYSTEM -> FACE_MONOSPACE -> FACE_PROPORTIONAL -> FACE_SYSTEM. The
      // chosen face is stored in memory.kieufont.
      if (doifont == true)
        {
        	 // The face is cycled only in font mode. getfont below runs on every #9 press outside
        	 // registration, rebuilding the three fonts from fontchu.
        	 if (fontchu == Font.FACE_SYSTEM)
        	        fontchu=Font.FACE_MONOSPACE;    //cach deu
        	 else if (fontchu == Font.FACE_MONOSPACE)
        		    fontchu = Font.FACE_PROPORTIONAL; //doi xung
        	 else fontchu = Font.FACE_SYSTEM;  //he thong
        	         
        	 memory.kieufont = fontchu;
        }
      getfont(fontchu);
      repaint();
       break;
       }

       
  // Game actions are handled for every key that passed the checks above, whether or not canhan is
  // set.
  int keyGameAction = getGameAction(keyCode);
      
       switch (keyGameAction) {

     case UP:
    	   // Keeps digit 2 from also acting as UP.
    	   if (keyCode==KEY_NUM2)
    		   break;
    	   if (hienmenu == true)
       {
          --itemmenu;
           if (itemmenu <= -1)
        	   
                 itemmenu = 5;
          break;
       }
    	   // The selection wraps from 0 to the last band: 4 with birth data, 2 without.
    	   if (canhan)	   
    		   {--item;
           if (item<=-1) item = 4;
    		   }
    	   else 
     {  --item;
         if (item<=-1) item = 2;
     }
    	   
   // UP also scrolls the message one line back, clamped at the first line.
   --itemthongbao;
   if (itemthongbao<=0) itemthongbao = 0;
   
           repaint();
           break;

  // LEFT moves the shown moment back by the selected band's unit. In clock mode and in
  // registration mode it also lowers the hour offset gmt.
  case LEFT:
	   	   if (keyCode==KEY_NUM4)
	   		   break;   
  // The registration screen always selects the hour band. The hour branch below is skipped while
  // dangnhap is set, so there only gmt changes.
  if (dangnhap == true)
    { 
	 item = 3;
   } 
  // Date offsets change only outside clock and font modes.
  if ((chinhgio == false) &&  (doifont == false))
  {
// A month step uses the length of the current month from Calculator.thangtim when
// Calculator.Dulieu is set, and a flat 30 days otherwise.
if (Calculator.Dulieu)
{	    if (item == 1)  //Thang
	        TanggiamNgay -= Calculator.thangtim[sothang];
}else
{if (item == 1)  //Thang
    TanggiamNgay -=  30;
   }
	    // A year step is 365 * chuyennam days with no leap days, so a step of 100 moves 36500
	    // days. It is skipped when both dangnhap and canhan are set.
	    if ((item == 0) && ((dangnhap == false) || (dangnhap == true)&&(canhan == false)))  //Nam
	        TanggiamNgay -=  365 * chuyennam ;
	    if (item == 2)  //Ngay
	        TanggiamNgay--;      
	    // The hour band steps 7200 seconds, one two-hour period. A week steps 7 days.
	    if ((item == 3) && (dangnhap == false))  //Gio
	        TanggiamGiay -=  7200;
	        if (item == 4)  //Tuan
	        TanggiamNgay-=  7;
	}
   // gmt is clamped to -24..24 and written to memory.giogmt, which jbInit reads back from slot 1.
   if ((chinhgio == true) || (dangnhap == true))
             { 
  	 --gmt;
  	if (gmt<-24) gmt = -24;

    memory.giogmt=gmt;  
             }
              	 TinhNgay();
                 // Restarting the scroll at x = 0 keeps the new hour text visible from its first
                 // character.
                 animateX=0;
     repaint();
  break;
  
  
  // Mirror of LEFT: the same units and conditions, added instead of subtracted, with gmt clamped
  // at 24.
  case RIGHT:
	   if (keyCode==KEY_NUM6)
	   break;  

	  if (dangnhap == true)
      { 
	  item = 3;
      } 
	   if ((chinhgio == false) &&  (doifont == false))
	   {
	if (Calculator.Dulieu)
	{if (item == 1)  //Thang
	              TanggiamNgay += Calculator.thangtim[sothang];
	}else
	{
	    if (item == 1)  //Thang
	        TanggiamNgay +=  30;}
	    
	    
	    if ((item == 0) && ((dangnhap == false) || (dangnhap == true)&&(canhan == false)))  //Nam
	        TanggiamNgay +=  365 * chuyennam;
	    if (item == 2)  //Ngay
	        TanggiamNgay++;             
	    if ((item == 3) && (dangnhap == false))  //Gio
	        TanggiamGiay += 7200 ;
	    if (item == 4)  //tuan
		        TanggiamNgay += 7;
	   }
	    
	    if ((chinhgio == true) || (dangnhap == true))
	             { 
	   	 ++gmt;
	   	if (gmt>24) gmt = 24;
	     memory.giogmt=gmt;
	             }
	    	 TinhNgay();
           animateX=0;
     repaint();
     
   
   break;
           
  // DOWN wraps the menu or the band selection forward.
  case DOWN:
	   	   if (keyCode==KEY_NUM8)
	   		   break;
            
//////////////Hien menu
       if (hienmenu == true)
       {
          itemmenu ++;
           if (itemmenu > 5)
                 itemmenu = 0;
           break;
       }
/////////////ket thuc		
  if (canhan)	   
    { 
  ++item;
  	if (item>4) item = 0;
	}
  else 
{  ++item;
	if (item>2) item = 0;
}

//cuon thong bao chi khi dai hon man hinh
if (noidungtb.length > strrow)
{
    // The message scrolls only when it has more lines than fit. For example, with 12 lines and
    // strrow 8, itemthongbao stops at 4.
    itemthongbao++;
    if (itemthongbao>noidungtb.length - strrow)
    itemthongbao = noidungtb.length-strrow;
}
           
     repaint();
  break;
  
          // FIRE is ignored in registration mode. Otherwise it runs the highlighted menu entry if
          // the menu is open, then closes the menu and returns to the current date and time on
          // page 1.
          case FIRE:
        	  if (dangnhap == true)
      	        return;           
	   // Both soft commands are removed before the action, and the menu command is added back
	   // below unless the entry was Exit.
	   if (hienmenu == true)
    	{ 
	   this.removeCommand(chonCommand);    
	   this.removeCommand(menuCommand);
	    if ((itemmenu == 0) && (!trogiup)) { getcanhan();}
	    if ((itemmenu == 1)&& (!trogiup)) { doboique();}
	     if ((itemmenu == 2)&& (!trogiup)) { dochonvo();}
	     if ((itemmenu == 3)&& (!trogiup)) { dochonnha();}
	     if ((itemmenu == 4)&& (!trogiup)) { chiemtinh();}
	      if (itemmenu == 5) { 
	   		   memory.saveHighScore();
		       memory.saveHighScores();
		       memory.saveGame(getData());
		       ChonNgay.quitApp(); break;
	    	  	                            }
	       
	       	}
	   
	    hienmenu = false;
	   if (canhan && (itemmenu != 5))
	   {   
	   this.removeCommand(chonCommand);   
	   this.addCommand(menuCommand);
	   }
	   // Undoes the cumulative colour shift from #0.
	   for(int i=0; i<=mouse_colors.length-1; i++)
	   {
	       	      mouse_colors[i] = mauve[i];
	       }
	        
	   // Clearing both offsets and recomputing returns the view to the device clock.
	   TanggiamGiay=0;
	   TanggiamNgay=0;
	   page = 1;
	   TinhNgay();
	   repaint();
	
       		break;
    
       default:   
       break;
    }

 }
 

 
 
   private   void jbInit() throws Exception {
  	  ///Tao cac event command
  	this.setCommandListener(this);
	  // Both timers start before any settings are loaded, with no initial delay. Their tasks only
	  // read fields, and setup continues on this thread.
	  timerA  = new Timer();
	  timerA .schedule(new BckGndMove(this),0,150);
	  mouseTimer = new Timer();
	  mouseTimer.schedule(new mouseMove(this),0,100);
	  // Settings slots read from memory: 0 run count, 1 hour offset, 2 font face, 3 stored
	  // registration number, 4 background, 5 registration day number, 6 registration year.
	  memory.solanchoi=memory.getHighScore(0);
	
	      memory.giogmt = memory.getHighScore(1);
	      gmt=memory.giogmt;
	  
	  memory.kieufont = memory.getHighScore(2);
	  doinen = memory.getHighScore(4);
	  memory.mauchon = doinen;
	  fontchu = memory.kieufont;
	  getfont(fontchu);
	 
	  int dkyduong = memory.getHighScore(3);
	  memory.sodangky=dkyduong;
	  thangdangky=memory.getHighScore(5);
	  namdangky=memory.getHighScore(6);
	  memory.thangdangky = thangdangky;
	  memory.namdangky = namdangky;
      // Personal data is restored before canhan is decided from it. With no saved data the CaNhan
      // defaults are used.
      byte[] data = memory.loadGame();
    if (data != null) 
    {
       setData(data);
    }
    // canhan: whether a lunar year name was saved for the birth date.
    canhan = (CaNhan.NamAm.length()>0);
    if (canhan == false) 
    {
        noidungtb = Chonngaycanvas.convertstr("Bạn phải nhập ngày sinh để chạy chương trình!! ",
  		                                       font,width);
        item = 0;
     }
  
    
    
TinhNgay();	  
rNamDuong = NamDuong;  
  
// With no stored registration, the run count grows on each start, and from the second start on the
// registration prompt is shown.
if ((( dkyduong <= 0) || (thangdangky * namdangky==0)) )
{
	memory.solanchoi++;
	if(memory.solanchoi > 1)
		dangnhap = true;
}
                
// With a stored registration, the prompt returns once the current day number is more than 15 past
// the stored one, since 1262 stores ngaynguyen in thangdangky, combined with the number and month
// conditions.
if ((thangdangky * namdangky> 0)&& ((dkyduong <=17000) || (ThangDuong!=4 ))&&(ngaynguyen - thangdangky > 15))
{
	dangnhap=true;
}   

// Without birth data the prompt is never shown, so the birth date can be entered first.
if (!canhan)
dangnhap=false;
	
/////////////////Nhap thong tin chung cho ca 2 truong hop
 if (dangnhap == true)
 {
     // The registration view starts from the unshifted current time with the year step reset.
     TanggiamNgay=0;
     TanggiamGiay=0;
     chuyennam=1;
     item = 0;
     
         noidungtb = Chonngaycanvas.convertstr("Đừng cố tình xâm nhập. Nếu ngoan cố, tác giả không chịu trách nhiệm về sự cố điện thoại của bạn !!! ",
                                                font,width);
                   
      
     TinhNgay();
 }

       // Loads the splash picture. On failure chantroi stays null, and Splash falls back to
       // scrolling noidungtb.
       chantroi = null;
	         try {
					 chantroi = Image.createImage("/vietnam.png");
	         }
	         catch (Exception exc) 
	         {
    	                                exc.printStackTrace();
                                        System.out.println("Khong tao duoc hinh vietnam.png nay!");
             }
	         	 
             	      	  
  }


/**
 * Runs when the splash ends. It frees the splash image, loads the sprite sheet once, and adds soft
 * commands for the current state: help and menu when registered with birth data, exit and save
 * when birth data is missing, help and exit on the registration prompt.
 */
private void animalsmake()
{
  chantroi= null;    
  // paint may call this several times while Khoidong is -20. The null check loads the image only
  // once, and MIDP's addCommand ignores a command that is already present.
  if (animals==null)
  {
    try {	
	 		        animals = Image.createImage("/animals.png");
        }
         catch (Exception exc) 
            {
	 	    exc.printStackTrace();
            	System.out.println("Khong tao duoc hinh animals.png!");
              }}
  /////////
  if (canhan && !dangnhap)
       {
	        
	        this.addCommand(helpCommand);   
            this.addCommand(menuCommand);
            return;
       }
  if (!canhan)
  {
		        this.addCommand(exitCommand);
	        	this.addCommand(saveCommand);	
	        	return;
  }
	    	    if (dangnhap == true)
	        	{ 
           	this.removeCommand(menuCommand);
    	  	this.addCommand(helpCommand);	
    	  	this.addCommand(exitCommand);
		  return;
        }

}

 

/**
 * Rebuilds the large, medium and small fonts in the given face. strrow and h keep their
 * construction-time values.
 */
private  void getfont(int fontchu)
{
lfont = Font.getFont(fontchu, Font.STYLE_PLAIN, Font.SIZE_LARGE);
font = Font.getFont(fontchu, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
sfont = Font.getFont(fontchu, Font.STYLE_PLAIN, Font.SIZE_SMALL);

}


/**
 * Returns n + 1 spaces, or a single space when n <= 0. For example, n = 3 gives four spaces.
 */
private static String spacestr( int n) {
 String spacestr = " ";
 for (int i = 0 ; i < n; i++ ) 
        spacestr = spacestr + " ";
 return spacestr;
 }


/**
 * Word-wraps a message into lines narrower than width. Only words followed by a space are emitted,
 * so the text must end with a space, as every shown call does. A word ending in "." is followed by
 * enough padding spaces that the next word cannot fit, so each sentence starts on a new line.
 */
public static String[ ] convertstr(String thongdiep, Font font , int width)  
{
String s1 = "";
String s2="";
String[ ]  strbig;
int kt,
        lenstr,
        n,       //vi tri bat dau cua tu tiep theo
        w,        //do rong dau cach
        nrow;           
lenstr = thongdiep.length();
// Capacity is the text width divided by the line width plus 20 spare rows, covering lines
// shortened by wrapping and sentence breaks.
nrow = (font.stringWidth(thongdiep) / width) + 20;
w = font.stringWidth(" ");
strbig = new String[nrow];
for (int i = 0; i < nrow; i++)
{ strbig[i] =  "";}
String lastrow="";
n = 0;
kt = 0;
int len, kt1;
String pspace;
/////Vong lap
for (int i= 2; i<=lenstr - 1; i++)
{
   // Each space found ends a word s1, which runs from the previous word start n through this
   // space.
   if (thongdiep.substring(i, i+1).compareTo(" ")==0) 
   {
	   	  s1 = thongdiep.substring(n,i + 1);
  	      // kt1 is 0 when the character before the space is a period.
  	      kt1 = thongdiep.substring(i-1,i).compareTo(".");
  	      n=i + 1;
  	      
	           // len is the width of the line so far plus the trimmed word, so a trailing space
	           // does not force a wrap.
	           len = font.stringWidth(s2) + font.stringWidth(s1.trim());
	           //sau dau cham: dem khoang trang de sang dong moi
	           if (kt1 == 0) 
	           {       pspace =spacestr((width - len) / w + 5) ;
	           }
	           else
	           {
	           pspace = "";
	           }
          
           // If the word fits, it is appended and the visible line is saved in lastrow before any
           // padding is added. Otherwise the current line is stored and the loop restarts at the
           // word's first character with an empty line.
           if (len < width)
           {
               s2 = s2 + s1;   //Chua lat Lst
               lastrow = s2;
               s2 = s2 + pspace;
               if (n >= lenstr)
		  {
		  break;
           }
           }
           else
		{
				// n returns to the word's start and i to one before it, because the loop's i++
				// makes the next scan begin at that word.
				n = n - s1.length();
               i = n - 1;
               // Stored lines beyond the array capacity are dropped.
               if (kt<strbig.length)
			{
			strbig[kt] = s2;
			}
			kt++;
			s2 = "";           //Reset bien
           }
   }
}

// The unfinished last line goes into the final slot, so it is counted with the non-empty lines
// below.
strbig[nrow - 1] = lastrow;
int tongd = 0;
for (int y = 0; y <=strbig.length-1; y++)		  
{
    if (strbig[y].length() > 0) 
    		tongd++;
}

// The result holds only non-empty lines. For example, three stored lines plus a last line give 4
// entries: strbig[0..2] and then strbig[nrow - 1].
String strreturn[] = new String[tongd];

for (int y = 0; y <=strreturn.length-2 ; y++)		  
{
    strreturn[y] = strbig[y]; 				
}
strreturn[strreturn.length-1]=strbig[nrow - 1];

return strreturn;
}



 /**
  * Replaces chantroi with the image "/vannien" + hinh + ".png". If loading fails, chantroi stays
  * null.
  */
 private  void hinhnen( int hinh)
 {
    chantroi = null;   //xoa phong cho hinh moi.
    try {	
	 		chantroi =  Image.createImage("/vannien" + hinh + ".png");
    }
     catch (Exception exc) 
     {
 	 	exc.printStackTrace();
 	 	System.out.println("Khong tao duoc hinh nay!");
     }
      
   }
   
 /**
  * Draws up to strrow lines of noidungtb starting at itemthongbao, from the top of the screen, in
  * the given font.
  */
 private  void hienthongbao(Graphics g,Font font
   		)
   {
   int hang = font.getHeight();
   g.setFont(font);
   for(int i=0;i<strrow;i++)
   
    if ((i + itemthongbao) < noidungtb.length )
   { 
    g.drawString(noidungtb[i + itemthongbao] , 2 , i * hang, Graphics.TOP|Graphics.LEFT );
   }
   }
   
    private int getrand(int x) {
         // The remainder lies in -(x-1)..x-1, so abs gives 0..x-1 and the result is 1..x. x must
         // be positive.
         int a= Math.abs(rand.nextInt() % x);
        return a  + 1;
    }
 
   //Ve len
    protected  void paint(Graphics g)
     {
    // paint picks one view by state, in this order: splash, birth-date entry, unregistered notice,
    // help, registration prompt, font mode, clock mode and finally the calendar. Each view except
    // the calendar returns early.
    g.setFont(font); 
    //LAM NEN
   g.setClip(0, 0, width, height);
     
   // Background colour by doinen. Index 7 falls into the last branch.
   if (doinen==0)  {
    	                g.setColor(0x000000);           
    	    } 
    	    else if (doinen==1 )  {
    	    	    g.setColor(0x000080);
    	    } 
    	    else if (doinen==2 )  {
    	    	    g.setColor(0x0000ff);   
    	    } 
    	    else if (doinen==3 )  {
    	    	    g.setColor(0x0080ff);   
    	    } 
    	    else if (doinen==4 )  {
    	    	    g.setColor(0x8000ff);   
    	    } 
    	    else if (doinen==5 )  {
    	    	    g.setColor(0x800000);   
    	    } 
    	    else if (doinen==6 )  {
    	    	    g.setColor(0x808000);   
    	    } 
              else {
  	                g.setColor(0x0080ff);           
  	} 
    
    
    g.fillRect(0, 0, width, height);
//Màu chữ         
       g.setColor(0xffffff);                       
    // The first frame after the countdown reaches -20 sets up the sprite sheet and soft commands.
    if ( Khoidong  ==  - 20 )  ////
    {
     animalsmake();
    }
  if (Khoidong > -20)
	{
        Splash(g);
        return;        
	    }
	    
   // Without birth data only the message and a three-band year/month/day picker are drawn, placed
   // directly below the message lines.
   if (canhan == false)
   {
       g.setColor(0xff0000);
       hienthongbao(g, font);             
	   	g.setColor(0xffffff); 
	   	// The picker rows start after the last message line, at len * h.
	   	int len =  noidungtb.length; 
	   	g.drawString("Năm "+NamDuong, 1, len * h, Graphics.TOP | Graphics.LEFT );
	   	g.drawString(NamAm, width, len * h,Graphics.TOP | Graphics.RIGHT );
	   	g.drawString("Tháng "+ThangDuong, 1, (len+1) * h, Graphics.TOP | Graphics.LEFT );
	   	g.drawString(ThgAm, width,(len+1) * h,Graphics.TOP | Graphics.RIGHT );
	   	g.drawString("Ngày "+ NgayDuong, 1, (len+2) * h, Graphics.TOP | Graphics.LEFT);
	   	g.drawString(""+ngam, width,(len+2) * h, Graphics.TOP | Graphics.RIGHT );
	   	g.setColor(0, 0xFF, 0xFF);
	  // The selected band is redrawn in black on a cyan bar.
	  if (item == 0) {
		   g.fillRect(0, len * h,  width, h);	
		   g.setColor(0);
		   	g.drawString("Năm "+NamDuong, 1, len * h, Graphics.TOP | Graphics.LEFT );
		   	g.drawString(NamAm, width, len * h,Graphics.TOP | Graphics.RIGHT );
    	        }
	   if (item == 1) {
		   g.fillRect(0, (len + 1) * h,  width, h);
		   	g.setColor(0);
		   	g.drawString("Tháng "+ThangDuong, 1, (len + 1) * h, Graphics.TOP | Graphics.LEFT );
		    g.drawString(ThgAm, width,(len + 1) * h,Graphics.TOP | Graphics.RIGHT );
	   }
	   if (item == 2) {
		   g.fillRect(0, (len + 2) * h,  width, h);
		   	g.setColor(0);
		   	g.drawString("Ngày "+NgayDuong, 1, (len + 2) * h, Graphics.TOP | Graphics.LEFT );
		   	g.drawString(""+ngam, width, (len + 2) * h, Graphics.TOP | Graphics.RIGHT );
	   }
	   g.setFont(sfont);
	   g.setColor(255, 255, 255);
	   g.drawString("Trái/phải để thay đổi ", 1, (len + 3) * h, Graphics.TOP | Graphics.LEFT );
		   return;
	   	       }
 ///////Phan nay hien neu k kich hoat chon ngay
if(ChonNgay.truycap==false){
   // Without ChonNgay.truycap only a blinking notice is drawn; its colour steps through mauthu as
   // animateX decreases.
   String st ;
if (memory.thangdangky>0) st = "Vui lòng đăng ký lại!";                           
else  st = "Đặt quyền sử dụng!";
int  wst=((width-font.stringWidth(st))/2);
  g.setColor(mauthu[Math.abs(animateX)%7]); 
  g.drawString(st,wst, (row*1),Graphics.TOP|Graphics.LEFT);  
		  return; 
  }
  
  ////////////Phan nay se ve dang nhap!
		
	   if (trogiup)
       {
		// Help mode shows only the wrapped help text, scrolled by UP and DOWN.
		g.setColor(0xffffff); 
		hienthongbao(g,font);            
	  return;
       }
   // Registration prompt: title, the shifted clock and date, and an entry box. The entered number
   // is checked here in paint, so a match or a failed five-digit entry takes effect on the next
   // repaint.
   if (dangnhap == true)
    {
	g.setFont(font);
	// After more than three failed entries only the warning message is shown.
	if (solannhap > 3)
{g.setColor(mauthu[6]); 
	 hienthongbao(g,font); 
	           return;                }
//////////////////////////////
	int wth = 0;
	int wNum = font.stringWidth("999999");
	int dx = ((width - wNum) / 2);         //tam man hinh
	String st;
	if (memory.thangdangky>0) st = "Vui lòng đăng ký lại!";
	else st = "Đặt quyền sử dụng!";
	int  wst=((width-font.stringWidth(st))/2);
	g.setColor(mauthu[Math.abs(animateX)%7]);           
	g.drawString(st,wst, (row*0),Graphics.TOP|Graphics.LEFT); 
	g.setColor(0xffffff);
	int  second = sogiay;
	int  minute = (int )minutes;
	// TinhGio adds 3600 to Secs, so hours runs one ahead of the adjusted clock and is reduced by
	// one here. Minutes and seconds are unaffected modulo 60.
	int  hour = (int )hours-1;
///////luu y hour-1;
	     String sHour = (hour % 24 >= 10) ? "" + (hour % 24) : "0" + (hour % 24);
        String sMinute = (minute % 60 >= 10) ? "" + (minute % 60) : "0" + (minute % 60);
	String sSec = (second % 60 >= 10) ? "" + (second % 60) : "0" + (second % 60);
	String str = "" + sHour + ":" + sMinute + ":" + sSec;             
	
	g.setColor(0xFF00FF);
	g.drawString(str, 2, row*2, Graphics.TOP | Graphics.LEFT);
	String str1 = "" + NgayDuong + "/" + ThangDuong + "/" + NamDuong;
		 g.drawString(str1, width - 2, row*2, Graphics.TOP |Graphics.RIGHT);
	g.setColor(0xffffff);
	int w4 = font.stringWidth("Nhập số đăng ký:");	
 g.drawString("Nhập số đăng ký:", (width-w4)/2, row*3, Graphics.TOP | Graphics.LEFT);
    g.setColor(0
                     , 255, 0);
    String s="Nhấn <Trợ giúp>...";
    g.drawString(s, (width-font.stringWidth(s))/2, row*5, Graphics.TOP | Graphics.LEFT);
	g.setColor(0,255, 255);
	        dx = (width - wNum) / 2;
	        // Entry box is as wide as "999999" in the current font and centred.
	        g.fillRect(dx, row*4, wNum, 16);
	        g.setColor(0);
	        int wsodk = 0;
               if (sodangky > 0 )
	       {
	wsodk = font.stringWidth("" + sodangky) + 1;  
 g.drawString("" + sodangky, dx + 2,(row*4)-1, Graphics.TOP | Graphics.LEFT);
	       }
	       else  wsodk =  1; 
	       //con tro nhap nhay
	       if ((Math.abs(animateX) % 5) == 0)
	           g.setColor(0,255, 255);
	       else
	            g.setColor(0);
	       // The cursor follows the digits. It is cyan when |animateX| % 5 is 0 and black
	       // otherwise, and animateX drops by 6 every 150 ms.
	       g.drawString("|", dx + wsodk ,(row*4)-1,  Graphics.TOP | Graphics.LEFT);
	       str = "" + sodangky;
	       // A match with either expected number, both computed in TinhNgay, ends registration.
	       // The number, year and current day number are stored and the run count reset, and the
	       // calendar starts on the day band.
	       if ((sodangky == dangkydai)||(sodangky == dangkyngan))
	               { 
	           dangnhap=false;
	           memory.sodangky=sodangky;
	           memory.namdangky = NamDuong;
	           memory.thangdangky = ngaynguyen;
	           memory.solanchoi = 0;
	            this.removeCommand(exitCommand);  
	           this.addCommand(menuCommand);
               
	           item = 2;
	                 }	
	 	       // A number of five or more digits that matches neither is cleared and counted as a
	 	       // failed attempt.
	 	       if (sodangky / 10000>=1 )
	       if(sodangky != dangkydai)
	       if (sodangky != dangkyngan)               
	         {  
	         sodangky = 0;
	         solannhap++;
	         }
	      return;
    }
    

 // Font mode shows the current face name and samples in the medium, small and large sizes.
 if (doifont)
 {
	 g.setColor(0,255, 255);
	 g.setFont(font);
	 g.drawString("Nhấn #9 chọn font:", 1, row*0, Graphics.TOP | Graphics.LEFT);
	 String tenfont =  "";
	 if (fontchu == Font.FACE_SYSTEM)
	        tenfont =  "Font hệ thống";
	 else if (fontchu == Font.FACE_MONOSPACE)
		    tenfont =   "Font cách đều";
	 else if (fontchu == Font.FACE_PROPORTIONAL)
		    tenfont =   "Font đối xứng";
	 g.setColor(0xffffff);   
	 g.drawString( tenfont, 2, row*1, Graphics.TOP | Graphics.LEFT);	
	 g.drawString( "Chữ thường", width-2, row*2, Graphics.TOP | Graphics.RIGHT);
	 g.setFont(sfont);
	 g.drawString( "Chữ nhỏ", width-2, row*3, Graphics.TOP| Graphics.RIGHT);
	 g.setFont(lfont);
		g.drawString( "Chữ lớn", width-2,row*4, Graphics.TOP | Graphics.RIGHT);
	 
	 return;
}	    
		// Clock mode shows the raw device time on the left and the time shifted by gmt hours on
		// the right. For example, device time 05:00:00 with gmt 7 shows 12:00:00.
		if (chinhgio)
		{
			g.setColor(0,255,255);
			g.drawString("Chỉnh giờ :",3,row*0,Graphics.TOP|Graphics.LEFT);
		    g.setColor(255,255,255);
		    g.drawString("Nhấn Trái/Phải để",1,row*1,Graphics.TOP|Graphics.LEFT);
		    g.drawString("muộn/sớm đi 1h:",1,row*2,Graphics.TOP|Graphics.LEFT);
		    g.setColor(0,255,255);
		    String igmt=""+gmt;
		    int hfon = font.getHeight();
		    
		    int dhopgm =  font.stringWidth(igmt)+2;
		    g.fillRect(width-dhopgm,row*2,dhopgm,hfon);
		    g.setColor(0);
		    g.drawString(igmt,width-dhopgm+1,row*2,Graphics.TOP|Graphics.LEFT);
		  
		    
		    // sogiaymay holds whole seconds since the epoch. The modulo operations reduce it to
		    // the time of day.
		    int second= (int)sogiaymay;
		    int minute = second / 60;
		    int hour =  second / 3600;
		    String sHour = (hour % 24 >= 10) ? "" + (hour % 24) : "0" + (hour % 24);
		    String sMinute = (minute % 60 >= 10) ? "" + (minute % 60) : "0" + (minute % 60);
		    String sSec = (second % 60 >= 10) ? "" + (second % 60) : "0" + (second % 60);
		    String str =  ("" +  sHour + ":" + sMinute + ":" + sSec);
		    g.setFont(font);
		   g.setColor(0xff00ff);	
		    g.setClip(0, row*3, width, row*2);
		     g.drawString(str, 2, row*3, Graphics.TOP | Graphics.LEFT);
		     
		      // The right-hand clock adds gmt * 3600 seconds but not the extra 3600 that TinhGio
		      // adds.
		      int second1 = (int)sogiaymay + gmt * 3600;
			    int minute1 = second1 / 60;
			    int hour1 =  second1 / 3600;
			    String sHour1 = (hour1 % 24 >= 10) ? "" + (hour1 % 24) : "0" + (hour1 % 24);
			    String sMinute1 = (minute1 % 60 >= 10) ? "" + (minute1 % 60) : "0" + (minute1 % 60);
			    String sSec1 = (second1 % 60 >= 10) ? "" + (second1 % 60) : "0" + (second1 % 60);
			    String str1 =  ("" +  sHour1 + ":" + sMinute1 + ":" + sSec1);
			    
			    // The shifted time uses the colour HoangDao chose for the current period.
			    g.setColor(COLOR_HoangHacGio);
			    g.drawString(str1, width-2, row*3, Graphics.TOP | Graphics.RIGHT);
			    ThuGio(g);
		    return;
		}    //CHINH GIO
		
//////////Ham nay xu ly ve ban do mau 
if (doinen==0)  {
                // Calendar view: the background is filled again before the rows are drawn.
                g.setColor(0x000000);           
    } else if (doinen==1)  {
    	    g.setColor(0x000080);   
        } else if (doinen==2)  {
        	    g.setColor(0x0000ff);   
        } else if (doinen==3)  {
	            g.setColor(0x0080ff);   
        } else if (doinen==4)  {
	            g.setColor(0x8000ff);   
        } else if (doinen==5)  {
	            g.setColor(0x800000);   
        } else if (doinen==6)  {
            	    g.setColor(0x808000);   
        } 
          else {
  	          g.setColor(0x0080ff);           
  	} 
  g.fillRect(0, 0, width, height);
				
		  // HienNgay draws all six rows. The selection edges are then drawn over them.
		  HienNgay(g);
		  // mn is both the number of nested edge lines and the inset of the year-step box.
		  int mn = row/4 ;
		  g.setColor(0,255,255);   //mac dinh trong bang mau
		  // The day band covers rows 2 and 3 (lunar day and its rating), bands 0 and 1 cover their
		  // own row, and bands 3 and 4 sit one row lower, on the hour and weekday rows.
		  if (item == 2)
		  {
			g.setClip(0, row*item, width, row*2+1);
	  // Each pair of lines is inset i pixels from both screen edges and shortened at both ends,
	  // forming a tapered bracket. The colour index (i + mouseX) shifts each time mouseMove
	  // advances mouseX.
	  for (int i = 0; i <=mn+2; i++)
	   {      
		g.setColor(mouse_colors[(i + mouseX) % mouse_colors.length]);
	    g.drawLine(width-i-1, (row*item) + i*3 , width-i-1, row*(item+2) - i*3);
	    g.drawLine(i, (row * item) + i*3, i, row*(item+2) - i*3);
	   }
	  }
		else if(item<2)
		{
		    g.setClip(0, row*item, width, row+1);
		for (int i = 0; i <=mn; i++)
	   {
		        g.setColor(mouse_colors[(i + mouseX) % mouse_colors.length]);
	  g.drawLine(width-i-1, (row*item) + i*2, width-i-1, row*(item+1) - i*2);
	  g.drawLine(i, (row*item) + i*2, i, row*(item+1) - i*2);
	   }
		}
		else	  {
			g.setClip(0, row*(item+1), width, row+1);
	for (int i = 0; i <=mn; i++)
	 {   
		g.setColor(mouse_colors[(i + mouseX) % mouse_colors.length]);
	    g.drawLine(width-i-1, (row*(item+1)) + i*2, width-i-1, row*(item+2) - i*2);
	    g.drawLine(i, (row * (item+1)) + i*2, i, row*(item+2) - i*2);
	  }
    }
	  int h = font.getHeight();
	  g.setFont(font);  
	  g.setColor(0);    
	  g.setClip(0, 0, width, row);
	  // The current year step is boxed at the top left only while the year band is selected.
	  int wl = font.stringWidth("" + chuyennam) + 2;
	  if (item == 0)
	  {
	 g.fillRect(mn, row/2-h/2,wl,h);
	   g.setColor(255, 255, 255); 
	   g.drawString("" + chuyennam, mn, row/2-h/2 , Graphics.TOP | Graphics.LEFT);
	  }
	  g.setFont(font);  

	  // The pop-up is six rows tall and centred horizontally, with its bottom half a row above the
	  // screen's bottom edge.
	  if (hienmenu)
	  {
  String menua ="Thông tin cá nhân";

int w2 = font.stringWidth(menua) + 4;
  int x1 = (width - w2) / 2;
 g.setColor(178,178,178);
    g.setClip(x1, (height) - (h * 6) - (h/2), w2, h * 6 + (h/2));
    g.fillRect(x1, (height)  -(h * 6) + 1 -(h/2), w2, (h * 6)+h);
    
    g.setColor(0, 255, 255);
    // The highlight row sits at height - (6 - itemmenu) * h - h/2. For example, itemmenu 0 puts it
    // on "Thông tin cá nhân" at height - 6h - h/2.
    g.fillRect(x1, (height) - ((6 - itemmenu) * h) - h/2, w2, h);  //dong hien tai
   g.setColor(0xffffff);
   g.drawLine(x1, (height) - (h * 6) -(h/2), x1 + w2, (height) - (h * 6) - h/2);
   g.drawLine(x1,  (height) - (h * 6) -(h/2), x1, (height) );

    g.setColor(0);
    g.drawString(menua, x1 + 2, (height) - (h * 6)-(h/2), Graphics.TOP |Graphics.LEFT);
    g.drawString("Bói quẻ", x1 +  2,  (height) - (h * 5)-(h/2), Graphics.TOP |Graphics.LEFT);
    g.drawString("Chọn tuổi vợ", x1+2, (height) - (h * 4)-(h/2), Graphics.TOP | Graphics.LEFT);
    g.drawString("Chọn hướng nhà", x1 + 2, (height) - (h * 3)-(h/2), Graphics.TOP | Graphics.LEFT);
    g.drawString("Chiêm tinh", x1 + 2,(height) - (h * 2)-(h/2), Graphics.TOP | Graphics.LEFT);
    g.drawString("Thoát", x1 + 2,(height) - (h)-(h/2), Graphics.TOP | Graphics.LEFT);
   }
}     //----------    PAINT()------------------------ ---------------
//Xu ly khi bat dau chay
   private  void Splash(Graphics g)
    {
	   // Each frame draws 26 one-pixel dots at random positions, so the pattern changes on every
	   // repaint.
	   g.setColor(255,255,255);   
	    g.setClip(0, 0, width, height);         
	g.setColor(0xffffff);
	//ve cac ngoi sao ngau nhien
	for(int i = 0; i <= 25; i++)
	{
		int rx = getrand(width);
		int ry = getrand(height);
		g.drawLine(rx, ry, rx, ry);
	}
	   if (Khoidong>=0)
	      c =   height/2 -32+Khoidong;
	// The picture's vertical position includes Khoidong, so it slides up one pixel per tick as the
	// countdown falls.
	if (chantroi != null)
	{   
		g.setColor(mauthu[Math.abs(Khoidong)%7]);  
	g.drawImage(chantroi, width/2, ((height - 40)/ 2) + Khoidong, Graphics.HCENTER|Graphics.TOP);
	g.setFont(font);
	int h =  font.getHeight();
	g.setClip(0,10,width,h);
	g.drawString("Lịch Vạn Niên Cá Nhân", width/2, 10, Graphics.HCENTER|Graphics.TOP);  
     }
	else   //chay cau gioi thieu
	   {
	          // Without the picture the message scrolls the same way, offset by Khoidong from a
	          // centred start.
	          c = (((height - 64) - 24) / 2) + Khoidong;
	                         g.setColor(255, 255, 0);
	                     int h =  font.getHeight();
	                    g.setFont(font);
	           for(int i=0;i<strrow;i++)
	           if ((i + itemthongbao) < noidungtb.length )
	             { 
	            g.drawString(noidungtb[i + itemthongbao] , 2 , i * h + c, Graphics.TOP|Graphics.LEFT );
	             }
	    }
   }
   
   /**
    * Rows are drawn in order: NamThang fills rows 0-1, Ngay rows 2-3, ThuGio rows 4-5.
    */
   private  void HienNgay(Graphics g)
   {    
       g.setColor(255,255,255);  
       NamThang(g);
       Ngay(g);
       ThuGio(g);
   }
   
   /**
    * Page 1 shows the lunar year and month, page 2 the year element and the season with its solar
    * term. Each line falls back to the small font when the medium font does not fit.
    */
   private  void NamThang(Graphics g)
 	    {                  
       int pa = 3;
       String d = ThAm;
        String strA ="";
    String strb="";
   if (page == 2)
        {
   		strA = "Mệnh năm:" +   NienMenh;
         strb = Mua +",Tiết" ;
          d  =     TietKhi;
        }
        else
        {
      strA = "Năm " + NamAm;
      d  =  ThAm;
	if (font.stringWidth("Tháng " + ThgAm + " " + d) > width + 5)
            strb = "Th " + ThgAm;
        else  strb = "Tháng " + ThgAm;
        } 
        
        
        g.setFont(font);
        // dnamam leaves 32 px on the left for the sprite. When it is negative the small font is
        // used instead.
        int dnamam = (width-font.stringWidth(strA) - 32) / 2;
   	int nltqc = (width - font.stringWidth(strA)) / 2;

   	if (page == 1   )
   	{
   if (dnamam < 0)
   {
    g.setFont(sfont); 
    if (animals != null)
           g.drawString(strA, 32+(width-sfont.stringWidth(strA) - 32) / 2 , 2, Graphics.TOP | Graphics.LEFT);
    else 
        g.drawString(strA, (width-sfont.stringWidth(strA))/2, 2, Graphics.TOP | Graphics.LEFT);
    g.setFont(font); 
   }
   else 
    {
    if  (animals != null)
        g.drawString(strA, 32+dnamam, 0, Graphics.TOP | Graphics.LEFT);
    else 
    g.drawString(strA, nltqc, 2, Graphics.TOP | Graphics.LEFT);
   }
   }
      	   
        if (page != 1)
        {
        g.setFont(font); 
    	   if ( nltqc <  0 )
   	{
    		   g.setFont(sfont); 
   		g.drawString(strA, (width-sfont.stringWidth(strA))/2, pa, Graphics.TOP | Graphics.LEFT);
   	} 
    	        else
            g.drawString(strA, (width-font.stringWidth(strA))/2, 0, Graphics.TOP | Graphics.LEFT);
        }
     
        // When Calculator.Dulieu is false, page 1 shows an undetermined-month notice instead of
        // the month.
        if (Calculator.Dulieu   )
    {
         int t= font.stringWidth("x");
            if ( page == 1   )
            {
  	   // If month and term together are too wide, the term moves to a smaller second line below
  	   // the month name.
  	   int dnam = width - (font.stringWidth(strb + "-" + d));
  	if  (dnam >= 0 )
  	   g.drawString(strb + " " + d, dnam/2, row*1,   Graphics.TOP | Graphics.LEFT);
  	else
  	{
  		g.drawString(strb, 1, row*1,   Graphics.TOP | Graphics.LEFT);
  		
  	 int wb1 = font.stringWidth(strb); 
  	   g.setFont(sfont); 
   	   g.drawString(" " + d,  wb1, (row*2)-t/2, Graphics.BOTTOM | Graphics.LEFT);
   	   g.setFont(font); 
  	}
   	         }
            		       
   	          if (page != 1   )
     	 {
   		  int dnam = width - (font.stringWidth(strb + "-" + d));
   		  if (dnam >= 0)
   		  {  g.setFont(font);
   			  g.drawString(strb + " " + d, dnam/2, row*1, Graphics.TOP |Graphics.LEFT);
   		  }
   		  else
   		  {
   			  int dnam1 = width - (sfont.stringWidth(strb + "-" + d));
   			  g.setFont(sfont);
   			  g.drawString(strb + " " + d, dnam1/2, (row*1) +pa ,Graphics.TOP |Graphics.LEFT);
     	       }
     	   }
             }else
     	  if ( page == 1 )
     	   {
    	 g.setFont(font);
    	g.setColor(mauthu[6]);  
    	   g.drawString("Tháng chưa xác định",  width/2 ,  (row*1), Graphics.HCENTER|Graphics.TOP); 
    	 }
     	    else
     	   {
     	  int dnam = width - (font.stringWidth(strb + "-" + d));
   		  if (dnam >= 0)
   		  { g.setFont(font);
   			  g.drawString(strb + " " + d, dnam/2, row*1, Graphics.TOP |Graphics.LEFT);
   		  }
   		  else
   		  {
   			  int dnam1 = width - (sfont.stringWidth(strb + "-" + d));
   			  g.setFont(sfont);
   			  g.drawString(strb + " " + d, dnam1/2, (row*1) +pa ,Graphics.TOP |Graphics.LEFT);
   		  }
		 }	
     	  		
        
    }

/**
 * Page 1 shows the lunar day and its good or bad rating, page 2 the day's star. Lunar days 1..10
 * are prefixed "Mùng" and later days "Ngày"; when ngam is not positive only NgayAm is shown.
 */
private  void Ngay(Graphics g)
{
String b;
    if (page == 1) {
g.setColor(Calculator.COLOR_HoangHacNgay );  
   b = Calculator.HoangDao(sothang, Calculator.Chi[chingay], true); 
   if (ngam>0) 
   {
  	if (ngam<=10) 
  	    mNgay = "Mùng " + ngam + ", " + NgayAm + " ";  
  	  else
  mNgay = "Ngày " + ngam + ", " + NgayAm + " ";
      }else
 mNgay = "Ngày " + (NgayAm ) ;
 } else
 {
 mNgay = saongay;
 b = menhsao;
 g.setColor(Calculator.COLOR_SaoNgay );              
  }   
 g.setFont(font);
 g.drawString( mNgay, (width/2), (2*row)+2, Graphics.TOP | Graphics.HCENTER);
  // The sprite row comes from the day branch: chingay 10 gives row 0, chingay 0 gives row 2. The
  // clip limits drawing to one 32x16 cell.
  int c =(chingay + 2) % 12;
  g.setClip(0, 0, 32, 16);
  if (animals != null)
    if (page == 1)
	g.drawImage(animals, 0 - 32 * animateAni, 0 - 16 * c, Graphics.TOP | Graphics.LEFT);
  g.setClip(0, row*3, width, row);   
      g.setFont(font);
      int dan = ((width-font.stringWidth(b))/2);
      int  pdo=0;
      // The rating drops to the small font when it is too wide, and always on page 2.
      if (dan<0||page != 1)
      {
    	  dan = (width-sfont.stringWidth(b))/2;
    	  g.setFont(sfont);
    	  pdo = 3; 
      }
      g.drawString(b, dan , 2+(row*3) + pdo, Graphics.TOP | Graphics.LEFT);
   
     }
   
 
   private  void ThuGio(Graphics g)
    {
	   // TinhGio keeps ngaynguyen at 1 or more, so this guard returns only for a value set
	   // elsewhere.
	   if (ngaynguyen-1 < 0) 
   		 return;
	   g.setFont(font);
   	//Xu ly bo phan ky niem

	   g.setColor(COLOR_HoangHacGio);
   	mNgay = "Giờ  " + Giota ;
      	g.setClip(4,(row*4), width-8, row); 
      	
      	// In clock mode the scrolling text is held at x = 5.
      	if (chinhgio) 
      	 {animateX = 5;}
    
	// Row 4 scrolls a lunar anniversary if one matches today, otherwise a solar one, otherwise the
	// current period's name and rating.
	if (kyniemal.length() + kyniemdl.length()<=0)  
	{
		g.drawString(mNgay,  animateX, row*4,  Graphics.TOP | Graphics.LEFT);
	}
    else if (kyniemal.length() > 0)
    {
        g.drawString(kyniemal, animateX, (row*4), Graphics.TOP |Graphics.LEFT);
    }
    else if (kyniemdl.length() > 0)
    {
        g.drawString(kyniemdl, animateX, (row*4), Graphics.TOP | Graphics.LEFT);
    }
  
    // The weekday name and colour both use (ngaynguyen - 1) % 7.
    g.setColor(mauthu[(ngaynguyen-1)%7]);
    
    g.setClip(0,(row*5), width, row); 
    	g.drawString("" + NgayDuong +  "/" + ThangDuong +  "/" + NamDuong, width-1, row*5, Graphics.TOP | Graphics.RIGHT);
    	g.drawString(Calculator.Thu[(ngaynguyen-1)%7], 1, row*5, Graphics.TOP | Graphics.LEFT); 
    if (chinhgio)
    { 
    	int dg =  (width - font.stringWidth("Giờ Tý: 23:0:1-1:0:0"))/2;
    	g.setClip(0,(row*5), width, row);
        if (dg  <  0)
        {
        	g.setFont(sfont);
        	g.drawString("Giờ Tý: 23:0:1-1:0:0", 1, row*4+3, Graphics.TOP | Graphics.LEFT);
        }
        else
        	g.drawString("Giờ Tý: 23:0:1-1:0:0", 1, row*4, Graphics.TOP | Graphics.LEFT);
    }
    	g.setFont(font);
}
   
   
         
 /**
  * Converts the device clock and the user offsets into seconds of day (sogiay) and an absolute day
  * number (ngaynguyen).
  */
 private void TinhGio()
    {
	 // sogiaymay and sogiomay are the unshifted device time, used only by the clock-adjustment
	 // view.
	 sogiaymay = System.currentTimeMillis()/1000;
	 sogiomay = (sogiaymay / 3600) % 24;
    	// The extra 3600 seconds makes sogiay 0..7200 cover 23:00 to 01:00, so Gioam's first
    	// period starts at 23:00 of the previous day.
    	Secs =   Math.abs((System.currentTimeMillis()/1000)  + 3600 + TanggiamGiay + gmt * 3600);
    	if (Secs<0) {Secs = 0; TanggiamGiay = 0;}
	// Seconds into the shifted day, 0..86399. BckGndMove watches it for day and period boundaries.
	this.sogiay =(int)Secs % 86400;
    	minutes = Secs /   60;
    	hours   = minutes / 60;
    	days    = hours   / 24;
    	// Each whole day of Secs adds one to the day number. For example, Secs under 86400 with no
    	// day offset gives 719163.
    	this.ngaynguyen = 719160 + (int)days + 3 + TanggiamNgay; 
   
    	// Without birth data the view starts 20 * 365 + 5 = 7305 days earlier, near a plausible
    	// birth year.
    	if (canhan == false) 
    		ngaynguyen = ngaynguyen  - 20 * 365 - 5;
    		
    		if  (ngaynguyen<=0) 
    			ngaynguyen = 1;
     }
   
    /**
     * Recomputes everything shown for the current offsets. It must run after any offset change,
     * because paint only reads the copied fields and never calls Calculator.
     */
    private  void TinhNgay()
    {
	   TinhGio();	
    // Calculator fills its statics from the day number, and the assignments below depend on that
    // call running first.
    Calculator.TinhNgay(ngaynguyen);
    cannam = Calculator.cannam;
        chinam = Calculator.chinam;
        namnay   =   Calculator.NamAm;
        NamDuong = Calculator.NamDuong;
        NamAm = Calculator.NamAm;
        NienMenh = Calculator.NienMenh;
        saongay = Calculator.saongay;
        menhsao = Calculator.menhsao;
        Mua = Calculator.Mua;    //Mua
        TietKhi = Calculator.TietKhi;
      sothang = Calculator.sothang;
	  saothang = Calculator.saothang;
	  thangam = Calculator.thangam;
	  ThgAm = Calculator.ThgAm;   	
	  
       ThAm = Calculator.ThAm;
       ThangDuong = Calculator.ThangDuong;
       NgayDuong = Calculator.NgayDuong;
       canngay = Calculator.canngay;
       chingay = Calculator.chingay;
       socan = Calculator.socan;
       sochi = Calculator.sochi;
       ngam = Calculator.ngam;
       mngam = Calculator.mngam;
       mNgay = Calculator.mNgay;    
       NgayAm = Calculator.NgayAm;
       sosaongay=Calculator.sosaongay; //so sao ngay
       COLOR_HoangHacGio = Calculator.COLOR_HoangHacGio ; //mau cho gio
       strGio = Calculator.strGio;//gio hoang dao
       socannam = Calculator.socannam;
       sochinam = Calculator.sochinam;    	
       // Date values are also published to ChonNgay for the other screens, which read them when
       // they open.
       ChonNgay.thangchon = Calculator.sothangchon;
       this.sothangchon = ChonNgay.thangchon;
       ChonNgay.ngaynguyen = ngaynguyen;
       ChonNgay.ngaychon = ngam;
       ChonNgay.canngay = canngay;
       ChonNgay.chingay = chingay;  
       ChonNgay.sosaongay=sosaongay;
       // Gioam also sets chigio, overwrites socan and sets COLOR_HoangHacGio through HoangDao, so
       // it must run after the Calculator copies above.
       this.Giota = Gioam(canngay, sogiay );
       ChonNgay.giochon = chigio;
       ThangNhuan = Calculator.ThangNhuan;
       // Anniversaries are looked up again for each new date; each returns "" when nothing
       // matches.
       kyniemdl = getkyniemduonglich();
       kyniemal = getkyniemamlich();
        // In registration mode the two accepted numbers are recomputed from the shown date and the
        // hour, so they change whenever the hour or date does.
        if (dangnhap)
        { 
            //so dang ky hop le tinh theo ngay gio hien tai
            int dgdn = (int )(hours % 24)  *  11;     
            dangkydai=(sothang) + (NgayDuong) * 101 + (NgayDuong % 9 ) * 10011 + NamDuong + 17011 + dgdn;
            dangkyngan = (NgayDuong % 7) * 1001 + NgayDuong * 11 + 10001;
        }
        
        
          }
   
    /**
     * Returns the first of the 10 anniversaries whose solar day field [1] and month field [2]
     * equal today's values as decimal text. Entry fields are [0] name, [1..3] solar date and
     * [4..6] lunar date.
     */
    private String getkyniemduonglich()
    {
    		String b = "";   
    		for (int i = 0; i < 10; i++)
        {
        // The comparison is on text, so "5" matches day 5 but "05" does not.
        if ((CaNhan.kyniemnoidung[i][1].compareTo(""+ NgayDuong) == 0) && (CaNhan.kyniemnoidung[i][2].compareTo("" + ThangDuong) == 0))
            {
                b = CaNhan.kyniemnoidung[i][0] +   " (DL), " + "Ngày " +  CaNhan.kyniemnoidung[i][1] + " Tháng " + CaNhan.kyniemnoidung[i][2] 
                		+ " Năm " + CaNhan.kyniemnoidung[i][3] + ".";
                break;
            }
        } 
        return b;
       
    }
    /**
     * Matches entry i when its lunar day equals ngam and the first n characters of its month text
     * vt equal those of thgam. n is the position of "(" in vt, and a negative n means the entry
     * cannot match.
     */
    private String binhthuong(String thgam, String vt, int i, int  n )
    {
        if (n < 0)
      return "";
    	String b1 = "";
        if ((CaNhan.kyniemnoidung[i][4].compareTo("" + ngam) == 0) && (vt.substring(0,n).compareTo(thgam.substring(0,n)) == 0))
        	b1 = CaNhan.kyniemnoidung[i][0] +   " (ÂL), " + "Ngày " +  CaNhan.kyniemnoidung[i][4] + " Tháng " + CaNhan.kyniemnoidung[i][5]  
            		+ " Năm " + CaNhan.kyniemnoidung[i][6] + "." ;
            
   //Thang thieu: ky niem ngay 30 tinh vao ngay 29
       String mng = "" + ngam;
       // When today is day 29 and the month text contains "T)", an entry recorded for day 30 with
       // the same month prefix also matches.
       int v = at(thgam, "T)");
  	if ((mng.compareTo("29") == 0) && (v >  0))
      if (CaNhan.kyniemnoidung[i][4].compareTo("30") == 0)
      	
            if (vt.substring(0,n).compareTo(thgam.substring(0,n)) == 0)
            {
            b1 = CaNhan.kyniemnoidung[i][0] +   " (ÂL), " + "Ngày " +  CaNhan.kyniemnoidung[i][4] + " Tháng " + CaNhan.kyniemnoidung[i][5]  
               + " Năm " + CaNhan.kyniemnoidung[i][6] + ".";
              
            }  
	       return b1;
    }

   /**
    * Finds the first lunar anniversary for today, handling months marked "(N" both in ThangNhuan
    * and in an entry's month text.
    */
   private String getkyniemamlich()
    {
    	
    	String b = "";
        // A negative y means ThangNhuan has no "(N" marker, so every entry is compared by the
        // prefix before "(".
        int y = at(ThangNhuan, "(N");
        String vt = "";
        
		for (int i = 0; i < 10; i++)
        {          
    		   vt = CaNhan.kyniemnoidung[i][5];           
    		   // m1 is the position of "(" and m2 that of "(N" in the entry's month text; -1 when
    		   // absent.
    		   int  m1= at(vt, "(");
    		   int  m2= at(vt, "(N");
              //Xet by loai thang
            if (y < 0)  //Binh thuong
            { 
        	  b = binhthuong(ThgAm,vt,i, m1);
                if (b.length() > 0) 
			break;
                
            } else  if (m2 < 0) 
            {           
               // An entry without "(N" can match only when the current month is not the marked
               // month.
               if (ThgAm.compareTo(ThangNhuan) != 0)
               {
        	b = binhthuong(ThgAm,vt,i,m1);
        	  if (b.length() > 0)
			break;
               }
            } else       
            {
                          
               // A marked entry matches the marked month by comparing text up to "(N"; otherwise
               // it is compared by prefix only when the month prefixes differ.
               if (ThgAm.compareTo(ThangNhuan)==0)
               {
                  b = binhthuong(ThgAm,vt,i, m2);
                  if (b.length() > 0)      	
  		  break;
               } 
               else
               {
                if ((ThgAm.substring(0,m1)).compareTo(ThangNhuan.substring(0,m1)) != 0)
                {
       		b = binhthuong(ThgAm,vt,i, m1);
                   if (b.length() > 0)      	
  		   break;      		 
                }
	    }
        }
        
        }
        
        return b;
    }
      
      
    /**
     * Returns the index of the first occurrence of ts in s, or -1. For example, at("Tháng 3 (N)",
     * "(N") is 8.
     */
    private int at(String s, String ts)
    {
        int n1 = 0, vt = -1;
        int ls = s.length();
        int lts = ts.length();
        // Empty s, or ts longer than s, gives -1 without scanning.
        if (((ls == 0 ) || (lts > ls))) return -1;
        for (int itt = 0; itt <=  ls - lts; itt++)
        {
           n1 = itt;
            String b1 = s.substring(n1, n1 + lts);
           if (b1.compareTo(ts) == 0)
            {
               vt = n1;
               break;
            } 
        }
        return vt;
    }
    /**
     * Names the current two-hour period from the day's stem and the seconds into the day, and
     * appends its rating from HoangDao. It sets chigio and Giota as side effects and overwrites
     * the static socan.
     */
    private String Gioam(int canngay, int Daysecs  )
    {
        int cgio ;
        cgio = 0;
      // Day stems 0/5, 1/6, 2/7, 3/8 and 4/9 start the period stems at 6, 8, 0, 2 and 4.
      if ((canngay == 0) || (canngay == 5))
            cgio = 6;   //Canh ty
        
      if ((canngay == 1) || (canngay == 6))
            cgio = 8;
      if ((canngay == 2) || (canngay == 7))
            cgio = 0; //Giap ty
      if ((canngay == 3) || (canngay == 8))
            cgio = 2;
      if ((canngay == 9) || (canngay == 4))
            cgio = 4;
        
        // chigio and socan are reset before the range checks assign them.
        chigio = 0;
        socan = 0;
      // The first range includes 0..7200. Each later range k is (7200k, 7200(k+1)], so exact
      // boundaries belong to the earlier period. For example, 30000 seconds falls in range 4 and
      // gives chigio 4, socan 6.
      if (Daysecs >= 0 && Daysecs <= 7200)
	{
	chigio = 0;
        socan = 2; //Giờ Tý
	}
	if (Daysecs > 7200 && Daysecs <= 7200 * 2)
	{
	chigio = 1;
        socan = 3;
	}
	if (Daysecs > 7200 * 2 && Daysecs <= 7200 * 3)
        {
           chigio = 2;
            socan = 4;
        }
        
	if (Daysecs > 7200 * 3 && Daysecs <= 7200 * 4)
	{
	chigio = 3;
        socan = 5;
	}
	
	if (Daysecs > 7200 * 4 && Daysecs <= 7200 * 5)
	{
	chigio = 4;
        socan = 6;
	}
       if (Daysecs > 7200 * 5 && Daysecs <= 7200 * 6)
	{
	chigio = 5;
        socan = 7;
	}
	
	if (Daysecs > 7200 * 6 && Daysecs <= 7200 * 7)
	{
	chigio = 6;
        socan = 8;
	}
	
       if (Daysecs > 7200 * 7 && Daysecs <= 7200 * 8)
	{
	chigio = 7;
        socan = 9;
	}
	if (Daysecs > 7200 * 8 && Daysecs <= 7200 * 9)
	{
	chigio = 8;
        socan = 10;
	}
	
	if (Daysecs > 7200 * 9 && Daysecs <= 7200 * 10)
	{
	chigio = 9;
        socan = 11;
	}
	if (Daysecs > 7200 * 10 && Daysecs <= 7200 * 11)
	{
	chigio = 10;
        socan = 12;
	}
	if (Daysecs > 7200 * 11 && Daysecs <= 7200 * 12)
	{
	chigio = 11;
        socan = 13;
	}
       // Combining the period and the day stem: socan 6 with cgio 0 gives stem 6, and with cgio 8
       // gives (6 + 8) % 10 = 4.
       int socan1 = (socan + cgio) % 10;   //Giờ âm lịch
       Giota = Calculator.CanAd[socan1] +   " " + Calculator.ChiAd[chigio];
       // HoangDao is called with the field chingay that TinhNgay copied.
       String an = Giota + ", " + HoangDao(chingay, Calculator.ChiAd[chigio], false);
        return an;
}
   
/**
 * Rates a period (dayhour false) or a day (dayhour true). It rotates the twelve branch names by
 * the day branch, finds the requested name's position, and looks up that position's spirit name
 * and good or bad label. It also sets COLOR_HoangHacGio or COLOR_HoangHacNgay.
 */
private String HoangDao(int chingay, String chigio, boolean dayhour )
    {
        String b = "";
        String b0 = "";
     int sosao=0;
        // Day branches k and k + 6 share a rotation: ThanGio[i] = ChiAd[(i + 2k) % 12]. For
        // example, with chingay 1, ChiAd[5] sits at i = 3.
        if ((chingay == 0) || (chingay == 6))
            for (int i = 0; i <= 11; i++)
            { 
                Calculator.ThanGio[i] = Calculator.ChiAd[i];
            }
        if ((chingay == 1) || (chingay == 7))
      for (int i = 0; i <=11; i++)
            { 
// The rotation is written into the shared Calculator.ThanGio array. A chingay outside 0..11 leaves
// the previous rotation in place.
sosao = i + 2;
                if (sosao > 11)
			sosao =(sosao % 12);
                Calculator.ThanGio[i] = Calculator.ChiAd[sosao];
            }          
        if ((chingay == 2) || (chingay == 8)) {
         for (int i = 0; i <= 11; i++)               
                {
sosao = i + 4;
                if (sosao > 11)
			sosao = (sosao % 12);
                Calculator.ThanGio[i] = Calculator.ChiAd[sosao];
            } } 
        if ((chingay == 3) || (chingay == 9))
        {
      for (int i = 0; i <=11; i++)
     {
sosao = i + 6;
                if (sosao > 11)
			sosao = (sosao % 12);
                Calculator.ThanGio[i] = Calculator.ChiAd[sosao];
     }  
     } 
      if ((chingay == 4) || (chingay == 10))
        {
       for (int i = 0; i <= 11; i++)
     {
sosao = i + 8;
                if (sosao > 11)
			sosao = (sosao % 12);
                Calculator.ThanGio[i] = Calculator.ChiAd[sosao];
     }  
     } 
      if ((chingay == 5) || (chingay == 11))
        {
       for (int i = 0; i <= 11; i++)
     {
sosao = i + 10;
                if (sosao > 11)
			sosao = (sosao % 12);
                Calculator.ThanGio[i] = Calculator.ChiAd[sosao];
     }  
     } 
        
        // Only the first position whose name matches is used. With no match b stays "" and the
        // colour is unchanged.
        for ( int i = 0; i <=11; i++)
        {
      if (Calculator.ThanGio[i].compareTo(chigio) == 0) 
               { if (!dayhour)  {b = b + Calculator.ThanHoang[i] + " (" + Calculator.HoangHac[i] + ")" ;} else {b = b + Calculator.ThanHoang[i];}
                // Positions 0, 1, 4, 5, 7 and 10 are rated good and drawn in 0xFF09FF. All other
                // positions are rated bad and drawn in white.
                if ((i == 0 ) ||(i == 1) ||(i ==  4) ||(i ==  5) ||(i ==  7) ||(i ==  10)) 
                { b = b + ", Hoàng đạo"; if (!dayhour) {COLOR_HoangHacGio = 0xFF09FF;} else { this.COLOR_HoangHacNgay = 0xFF09FF;}}
                else {b = b + ", Hắc đạo";   if (!dayhour) {COLOR_HoangHacGio = 0xffffff;} else { this.COLOR_HoangHacNgay = 0xffffff;}}
             
                
              b0 = b;
          break;
               } 
        }

        // An hour or a day named Nhâm Tý or Quý Hợi replaces the rating with a fixed text and
        // white colour. The length checks keep substring(0, 7) within the string.
        if (Giota.length()>=7)  
        {
       if ((Giota.substring(0, 7).compareTo("Nhâm Tý") == 0) || (Giota.substring(0,7).compareTo("Quý Hợi") == 0) )
       { 
	b = "(Không vong - Triệt lộ)" ; 
	COLOR_HoangHacGio = 0xffffff;
       }
        }
       if (NgayAm.length()>=7) 
       {
    if ((NgayAm.substring(0, 7).compareTo("Nhâm Tý") == 0) || (NgayAm.substring(0, 7).compareTo("Quý Hợi") == 0) )
       {
	b0 = "(Không vong - Triệt lộ)" ; 
	COLOR_HoangHacNgay = 0xffffff;
       }
       }
    // Returns the period text for hours and the day text for days.
    if (!dayhour)   
    	  {return b;  } else { return b0;} 
        
  }

/**
 * Runs every 150 ms on the timer thread, calling into the canvas through owner.
 */
static class BckGndMove extends TimerTask
{
	private final Chonngaycanvas owner;
    BckGndMove(Chonngaycanvas owner) { this.owner = owner; }
	public    void run() 
	{
	   // The clock is re-read on every tick, so sogiay stays current even without user input.
	   owner.TinhGio();         
	   // sogiay stays at 0 or 1 for two seconds, so several 150 ms ticks land in that window and
	   // the date change is not missed; the same holds for sogiay % 7200 and the hour change.
	   if ( sogiay <= 1)
	   {
	owner.TinhNgay();
        owner.repaint();
	   } 
	   // At each two-hour boundary only the hour is recomputed.
	   else if (sogiay % 7200 <= 1)
	   {
	owner.Giota = owner.Gioam(canngay, sogiay);
	ChonNgay.giochon = chigio;
        owner.repaint();
	   }
	// Once the scrolled text, plus four characters of gap, has moved fully off the left edge, it
	// restarts from the right edge. Its width is that of whichever text ThuGio is currently
	// drawing.
	if (owner.animateX < - owner.font.stringWidth((owner.kyniemal.length() > 0 ? owner.kyniemal : owner.kyniemdl.length() > 0 ? owner.kyniemdl : owner.Giota) + "xxxx"))
        {owner.animateX = owner.width;}
	// On the registration prompt the top row is repainted each tick for the blinking title.
	if (owner.dangnhap== true)
	{
		owner.repaint(0, 0, owner. width, owner.row);
	}
	// During the splash the whole screen is repainted with Khoidong one lower. After it, the hour
	// text moves 6 px left, the sprite frame advances through 0..3, and only rows 4-5 and the
	// sprite corner are repainted.
	if (owner.Khoidong >= -20 )
	    {
	    owner. Khoidong = owner.Khoidong - 1;
	    owner.repaint();
	    }
	else
            {
		owner.animateX = owner.animateX - 6;
		owner.animateAni++;
		if (owner.animateAni > 3)
		   owner.animateAni = 0;
            owner.repaint(0, owner.row*4 - 2, owner.width, owner.row*2);
            owner.repaint(0,0,40,20);
            }
	}   
}

/**
 * Runs every 100 ms, advancing the highlight colour phase and repainting only the selected band.
 */
static class mouseMove extends TimerTask
{
private final Chonngaycanvas owner;
mouseMove(Chonngaycanvas owner) { this.owner = owner; }
  public    void run() {
	  // mouseX cycles 0..5 and is added to the colour index in paint.
	  owner.mouseX++;
	         if(owner.mouseX > 5)
		  owner.mouseX = 0;
	  // The repaint areas use the same band geometry as paint: two rows for the day band, row item
	  // for bands 0 and 1, and row item + 1 for bands 3 and 4.
	  if (owner.item == 2)
	     owner.repaint(0, owner.row*owner.item, owner.width, owner.row*2+1);
		    	else 
		    	if(owner.item<2)
		    	 owner.repaint(0, owner.row*owner.item, owner.width, owner.row + 1);
		    	else
		    	owner.repaint(0, owner.row*(owner.item+1), owner.width, owner.row + 1);
 }
  
} 

}
