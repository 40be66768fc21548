/*
 * Static IPA lookup tables hold symbols, Chinese hint labels, code strings and drawable ids. They
 * are split into monophthong, diphthong, unvoiced and voiced groups, plus full 20-vowel and
 * 28-consonant lists. Arrays within a group are parallel by index. A code is "v" or "c" plus the
 * symbol's one-based position in its full list, and each wav code appends "_w", so a group entry
 * maps back to the full lists through its code's number. Only wordList is filled at runtime; the
 * other arrays are fixed data.
 */
package sr.daiv;

import java.util.ArrayList;

import cn.dalbetix.phonetics.R;

// 存放音标资源的类
public class PhoneticTables {
    /**
     * Filled by RootActivity.onCreate with ipaVowelSymbolList and then ipaConsonantSymbols, 48 entries.
     */
    public static ArrayList<String> wordList = new ArrayList<>();

    /**
     * 12 labels, one for each ipaVowelSymbols entry in the same order.
     */
    public static String[] zhVowelLabels = {"衣(长)", "衣(短)", "呃", "哎", "啊", "阿(嘴微张)", "额(长)", "额(短)", "乌(长)", "乌(短)", "哦", "奥"};
    /**
     * 8 labels, parallel with ipaDiphthongSymbols.
     */
    public static String[] zhDiphthongLabels = {"诶", "唉", "哦已", "呕", "嗷", "一儿", "爱儿", "无儿"};
    /**
     * 11 labels, parallel with ipaUnvoicedSymbols.
     */
    public static String[] zhUnvoicedLabels = {"普", "特", "克", "服", "丝", "虚", "齿", "喝", "七", "缺", "次"};

    /**
     * 17 labels, parallel with ipaVoicedSymbols; some are phrases rather than a single character.
     */
    public static String[] zhVoicedLabels = {"不", "得", "哥", "唔", "紫", "鱼", "日", "局", "觉", "自", "么", "与中文字母n类似", "类似中文字母ng", "结尾发(呕)中间发(了)", "蕊", "我", "也"};

    public static String selectedText = "";
    /**
     * 48 drawable ids, as many as wordList holds. The order is not strictly numeric: vam12 sits at
     * index 5, and vam11 comes before vam10.
     */
    public static final int mouthGifIds[] = {
            R.mipmap.vam1, R.mipmap.vam2, R.mipmap.vam3, R.mipmap.vam4, R.mipmap.vam5, R.mipmap.vam12,
            R.mipmap.vam6, R.mipmap.vam7, R.mipmap.vam8, R.mipmap.vam9, R.mipmap.vam11, R.mipmap.vam10,
            R.mipmap.vam13, R.mipmap.vam14, R.mipmap.vam15, R.mipmap.vam16, R.mipmap.vam17, R.mipmap.vam18,
            R.mipmap.vam19, R.mipmap.vam20, R.mipmap.vam21, R.mipmap.vam22, R.mipmap.vam23, R.mipmap.vam24,
            R.mipmap.vam25, R.mipmap.vam26, R.mipmap.vam27, R.mipmap.vam28, R.mipmap.vam29, R.mipmap.vam30,
            R.mipmap.vam31, R.mipmap.vam32, R.mipmap.vam33, R.mipmap.vam34, R.mipmap.vam35, R.mipmap.vam36,
            R.mipmap.vam37, R.mipmap.vam38, R.mipmap.vam39, R.mipmap.vam40, R.mipmap.vam41, R.mipmap.vam42,
            R.mipmap.vam43, R.mipmap.vam44, R.mipmap.vam45, R.mipmap.vam46, R.mipmap.vam47, R.mipmap.vam48
    };

    /**
     * 12 monophthongs in a different order from ipaVowelSymbolList; vowelCodes gives each one's
     * position there.
     */
    public static final String[] ipaVowelSymbols = {"i:", "i", "e", "æ", "a:", "ʌ", "ə:", "ə", "u:", "u", "ɔ:", "ɔ"};

    /**
     * Example: "e" at index 2 here is "v11", because ipaVowelSymbolList has "e" at index 10.
     */
    public static final String[] vowelCodes = {"v1", "v2", "v11", "v13", "v3", "v4", "v9", "v10", "v7", "v8", "v5", "v6"};

    /**
     * vowelCodes in the same order, each with "_w" appended.
     */
    public static final String[] vowelWavCodes = {"v1_w", "v2_w", "v11_w", "v13_w", "v3_w", "v4_w", "v9_w", "v10_w", "v7_w", "v8_w", "v5_w",
            "v6_w"};

    /**
     * Parallel arrays of 8 that match zhDiphthongLabels: index 0 is "ei", "v12" and "v12_w".
     */
    public static final String[] ipaDiphthongSymbols = {"ei", "ai", "ɔi", "əu", "au", "iə", "eə", "uə"};
    /**
     * Codes v12 and v14 to v20; v13 belongs to "æ", a monophthong, so the diphthong numbers skip
     * it.
     */
    public static final String[] diphthongCodes = {"v12", "v14", "v15", "v16", "v17", "v18", "v19", "v20"};
    /**
     * diphthongCodes in the same order, each with "_w" appended.
     */
    public static final String[] diphthongWavCodes = {"v12_w", "v14_w", "v15_w", "v16_w", "v17_w", "v18_w", "v19_w", "v20_w"};

    /**
     * 20 entries, as many as ipaVowelSymbolList.
     */
    public static final int[] vowelImageIds = {
            R.drawable.vowel1, R.drawable.vowel2, R.drawable.vowel5, R.drawable.vowel10, R.drawable.vowel7,
            R.drawable.vowel6, R.drawable.vowel9, R.drawable.vowel8, R.drawable.vowel11, R.drawable.vowel12,
            R.drawable.vowel3, R.drawable.vowel13, R.drawable.vowel4, R.drawable.vowel14, R.drawable.vowel15,
            R.drawable.vowel16, R.drawable.vowel17, R.drawable.vowel18, R.drawable.vowel19,
            R.drawable.vowel20
    };

    /**
     * vowelCodeList[i] is the code of ipaVowelSymbolList[i], which is "v" plus i+1: index 2, "a:", is
     * "v3", as in vowelCodes.
     */
    public static final String[] ipaVowelSymbolList = {"i:", "i", "a:", "ʌ", "ɔ:", "ɔ", "u:", "u", "ə:", "ə", "e", "ei", "æ", "ai", "ɔi", "əu", "au", "iə", "eə", "uə"
    };

    /**
     * vowelCodes and diphthongCodes together use each of these 20 codes exactly once.
     */
    public static final String[] vowelCodeList = {"v1", "v2", "v3", "v4", "v5", "v6", "v7", "v8", "v9", "v10", "v11", "v12", "v13", "v14", "v15", "v16", "v17", "v18", "v19", "v20"
    };
    /**
     * vowelWavCodeList[i] is vowelCodeList[i] plus "_w".
     */
    public static final String[] vowelWavCodeList = {
            "v1_w", "v2_w", "v3_w", "v4_w", "v5_w",
            "v6_w", "v7_w", "v8_w", "v9_w", "v10_w",
            "v11_w", "v12_w", "v13_w", "v14_w", "v15_w",
            "v16_w", "v17_w", "v18_w", "v19_w", "v20_w"
    };


    /**
     * 11 entries, parallel with unvoicedCodes and zhUnvoicedLabels. Each code is the symbol's
     * ipaConsonantSymbols position plus one: "θ" at 10 is "c11".
     */
    public static final String[] ipaUnvoicedSymbols = {"p", "t", "k", "f", "s", "ʃ", "θ", "h", "tʃ", "tr", "ts",
    };
    /**
     * Example: "h" at index 7 here sits at ipaConsonantSymbols index 23, hence "c24".
     */
    public static final String[] unvoicedCodes = {
            "c1", "c3", "c5", "c7", "c9", "c13", "c11", "c24", "c15", "c17", "c19"
    };

    /**
     * unvoicedCodes in the same order, each with "_w" appended.
     */
    public static final String[] unvoicedWavCodes = {
            "c1_w", "c3_w", "c5_w", "c7_w", "c9_w", "c13_w", "c11_w", "c24_w", "c15_w", "c17_w", "c19_w"
    };

    /**
     * 17 entries, parallel with voicedCodes and zhVoicedLabels. "ʒ" at ipaConsonantSymbols index 13 is
     * "c14".
     */
    public static final String[] ipaVoicedSymbols = {"b", "d", "g", "v", "z", "ʒ", "ð", "dʒ", "dr", "dz", "m", "n", "ŋ", "l", "r", "w", "j"
    };
    /**
     * With unvoicedCodes these cover c1 to c28 once each: 11 unvoiced plus 17 voiced make the 28
     * consonants.
     */
    public static final String[] voicedCodes = {
            "c2", "c4", "c6", "c8", "c10", "c14", "c12", "c16", "c18", "c20", "c21", "c22", "c23", "c25", "c26", "c27", "c28"
    };
    /**
     * voicedCodes in the same order, each with "_w" appended.
     */
    public static final String[] voicedWavCodes = {
            "c2_w", "c4_w", "c6_w", "c8_w", "c10_w", "c14_w", "c12_w", "c16_w", "c18_w", "c20_w", "c21_w", "c22_w", "c23_w", "c25_w", "c26_w", "c27_w", "c28_w"
    };

    /**
     * 28 entries, as many as ipaConsonantSymbols.
     */
    public static final int[] consonantImageIds = {
            R.drawable.consonant21, R.drawable.consonant22, R.drawable.consonant23, R.drawable.consonant24,
            R.drawable.consonant25, R.drawable.consonant26, R.drawable.consonant27, R.drawable.consonant28,
            R.drawable.consonant29, R.drawable.consonant30, R.drawable.consonant31, R.drawable.consonant32,
            R.drawable.consonant33, R.drawable.consonant34, R.drawable.consonant35, R.drawable.consonant36,
            R.drawable.consonant37, R.drawable.consonant38, R.drawable.consonant39, R.drawable.consonant40,
            R.drawable.consonant41, R.drawable.consonant42, R.drawable.consonant43, R.drawable.consonant44,
            R.drawable.consonant45, R.drawable.consonant46, R.drawable.consonant47, R.drawable.consonant48
    };

    /**
     * consonantCodes[i] is "c" plus i+1 for ipaConsonantSymbols[i]. unvoicedCodes and voicedCodes pick
     * from this numbering.
     */
    public static final String[] ipaConsonantSymbols = {"p", "b", "t", "d", "k", "g", "f", "v", "s", "z", "θ", "ð", "ʃ", "ʒ", "tʃ", "dʒ", "tr", "dr", "ts", "dz", "m", "n", "ŋ", "h", "l", "r", "w", "j"
    };
    /**
     * Position i holds "c" plus i+1.
     */
    public static final String[] consonantCodes = {
            "c1", "c2", "c3", "c4", "c5", "c6", "c7", "c8", "c9", "c10", "c11", "c12", "c13", "c14", "c15", "c16", "c17", "c18", "c19", "c20", "c21", "c22", "c23", "c24", "c25", "c26", "c27", "c28"
    };
    /**
     * consonantCodes in the same order, each with "_w" appended.
     */
    public static final String[] consonantWavCodes = {
            "c1_w", "c2_w", "c3_w", "c4_w", "c5_w", "c6_w", "c7_w", "c8_w", "c9_w", "c10_w",
            "c11_w", "c12_w", "c13_w", "c14_w", "c15_w", "c16_w", "c17_w", "c18_w", "c19_w",
            "c20_w", "c21_w", "c22_w", "c23_w", "c24_w", "c25_w", "c26_w", "c27_w", "c28_w"
    };
}
