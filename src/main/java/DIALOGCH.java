/**
 * Keeps process-wide boolean flags as public static fields, every one false at start, with no
 * methods. According to the inline comments, a set flag marks a window as already open so that a
 * second one is not launched. Any code may read or write these flags directly, and nothing here
 * resets them, so a flag stays true until some code clears it.
 */
final class DIALOGCH {

	public static boolean asstDIACH		 = false;
	public static boolean dxforcHCH	= false;
	public static boolean iafHCH	 = false;
	public static boolean iafsetHCH	 	 = false;
	public static boolean d301HCH    = false;
	public static boolean ncfeDIACH		 = false;	// ファイル編集DIALOGの同時起動を
	public static boolean ncfeHCH			 = false;	// 制限するフラグ
	public static boolean ncfdDIACH        = false;    // ファイル削除ダイアログの同時起動を制限するフラグ
	public static boolean ncfdHCH         = false;
	public static boolean ncycDIACH        = false;
	public static boolean ncycHCH         = false;

	public static boolean square1DIACH		= false;	// 矩形加工ダイアログ（その１）の
	public static boolean square2DIACH		= false;	// 同時起動を制限するフラグ
	public static boolean squareHCH		= false;
	
	public static boolean circle1DIACH   	= false;	// 円形加工ダイアログ（その１）の
	public static boolean circle2DIACH   	= false;	// 同時起動を制限するフラグ

	public static boolean circleHCH   	= false;

	public static boolean arrayhoDIACH   	= false;	// 穴明け加工ダイアログの
	public static boolean arrayhoHCH   	= false;	// 同時起動を制限するフラグ

	public static boolean ellipseDIACH		= false;	// 楕円加工ダイアログの
	public static boolean ellipseHCH		= false;	// 同時起動を制限するフラグ

	public static boolean torokoidoDIACH	= false;	// トロコイド加工ダイアログ(その１)の
	public static boolean torokoidoHCH	= false;	// 同時起動を制限するフラグ

	public static boolean peritoroDIACH	= false;
	public static boolean peritoroHCH	= false;	// 同時起動を制限するフラグ

	public static boolean gearDIACH		= false;	// 平歯車加工ダイアログの
	public static boolean gearHCH		= false;	// 同時起動を制限するフラグ

	public static boolean rs232cDIACH	 = false;
	public static boolean rs232cHCH		 = false;
	public static boolean cam13DIACH	 = false;

	/**
	 * Instances carry no state, since every field is static.
	 */
	public DIALOGCH() {}
	
}
