package sr.daiv.data;

import sr.daiv.PhoneticTables;

/**
 * The older screens' tables, under the names they read: the consonants (classify ids 20..47) and
 * the vowels (0..19) with their pictures and the sound names of both voices (0 女声, the _w files;
 * 1 男声), all of them PhoneticTables' data.
 */
public class PhoneticTable {

    /** Width and height in pixels of the screen, set when an older screen starts. */
    public static int[] screenSize;
    public static String webPageUrl = "http://www.app-vendor.example/app/promotion?mark=phonetics";
    public static String adsMogoAppKey = "YOUR_ADSMOGO_APP_KEY";
    /** Whether the menu lists the promotion page, read from GyFrPromotion by FragmentChangeActivity. */
    public static boolean promotionEnabled = false;

    // Consonants
    public static final int[] soundIds = PhoneticTables.consonantImageIds;
    public static final int[] consonantIds = PhoneticTables.consonantImageIds;
    public static final int[] altImageIds = PhoneticTables.consonantImageIds;
    public static final String[] soundNames = PhoneticTables.consonantWavCodes;
    public static final String[] consonantNames = PhoneticTables.consonantWavCodes;
    public static final String[] altNames = PhoneticTables.consonantWavCodes;
    public static final String[] altSoundNames = PhoneticTables.consonantCodes;
    public static final String[] consonantNamesSecondVoice = PhoneticTables.consonantCodes;
    public static final String[] altNamesSecondVoice = PhoneticTables.consonantCodes;

    // Vowels
    public static final int[] iconIds = PhoneticTables.vowelImageIds;
    public static final int[] vowelIds = PhoneticTables.vowelImageIds;
    public static final int[] imageIds = PhoneticTables.vowelImageIds;
    public static final String[] iconNames = PhoneticTables.vowelWavCodeList;
    public static final String[] vowelNames = PhoneticTables.vowelWavCodeList;
    public static final String[] names = PhoneticTables.vowelWavCodeList;
    public static final String[] altIconNames = PhoneticTables.vowelCodeList;
    public static final String[] vowelNamesSecondVoice = PhoneticTables.vowelCodeList;
    public static final String[] namesSecondVoice = PhoneticTables.vowelCodeList;
}
