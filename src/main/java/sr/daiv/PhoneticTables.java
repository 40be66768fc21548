package sr.daiv;

import java.util.ArrayList;

// 存放音标资源的类
public class PhoneticTables {
    /**
     * Filled by RootActivity.onCreate with ipaShortSymbols and then ipaAllSymbols, 48 entries.
     */
    public static ArrayList<String> wordList = new ArrayList<>();

    public static String[] zhVowelLabels = {"衣(长)", "衣(短)", "呃", "哎", "啊", "阿(嘴微张)", "额(长)", "额(短)", "乌(长)", "乌(短)", "哦", "奥"};
    public static String[] zhErhuaLabels = {"诶", "唉", "哦已", "呕", "嗷", "一儿", "爱儿", "无儿"};
    public static String[] zhInitialLabels = {"普", "特", "克", "服", "丝", "虚", "齿", "喝", "七", "缺", "次"};

    public static String[] zhMiscLabels = {"不", "得", "哥", "唔", "紫", "鱼", "日", "局", "觉", "自", "么", "与中文字母n类似", "类似中文字母ng", "结尾发(呕)中间发(了)", "蕊", "我", "也"};

    public static String selectedText = "";
    /**
     * 48 entries, the same count as wordList after RootActivity fills it.
     */
    public static final int rawSoundIds[] = {
            2131689502, 2131689513, 2131689524, 2131689535, 2131689545, 2131689505, 2131689546,
            2131689547, 2131689548, 2131689549, 2131689504, 2131689503, 2131689506, 2131689507, 2131689508, 2131689509,
            2131689510, 2131689511, 2131689512, 2131689514, 2131689515, 2131689516, 2131689517, 2131689518, 2131689519,
            2131689520, 2131689521, 2131689522, 2131689523, 2131689525, 2131689526, 2131689527, 2131689528, 2131689529,
            2131689530, 2131689531, 2131689532, 2131689533, 2131689534, 2131689536, 2131689537, 2131689538, 2131689539,
            2131689540, 2131689541, 2131689542, 2131689543, 2131689544
    };

    /**
     * Parallel with vowelCodes, vowelWavCodes and zhVowelLabels: index 2 is "e", "v11", "v11_w"
     * and 呃.
     */
    public static final String[] ipaVowelSymbols = {"i:", "i", "e", "æ", "a:", "ʌ", "ə:", "ə", "u:", "u", "ɔ:", "ɔ"};

    public static final String[] vowelCodes = {"v1", "v2", "v11", "v13", "v3", "v4", "v9", "v10", "v7", "v8", "v5", "v6"};

    public static final String[] vowelWavCodes = {"v1_w", "v2_w", "v11_w", "v13_w", "v3_w", "v4_w", "v9_w", "v10_w", "v7_w", "v8_w", "v5_w",
            "v6_w"};

    /**
     * Parallel arrays of 8 that match zhErhuaLabels: index 0 is "ei", "v12" and "v12_w".
     */
    public static final String[] ipaDiphthongSymbols = {"ei", "ai", "ɔi", "əu", "au", "iə", "eə", "uə"};
    public static final String[] diphthongCodes = {"v12", "v14", "v15", "v16", "v17", "v18", "v19", "v20"};
    public static final String[] diphthongWavCodes = {"v12_w", "v14_w", "v15_w", "v16_w", "v17_w", "v18_w", "v19_w", "v20_w"};

    /**
     * 20 entries, as many as ipaShortSymbols.
     */
    public static final int[] imageIds = {
            2131231182, 2131231193, 2131231197, 2131231183, 2131231199, 2131231198, 2131231201,
            2131231200, 2131231184, 2131231185, 2131231195, 2131231186, 2131231196, 2131231187, 2131231188, 2131231189,
            2131231190, 2131231191, 2131231192, 2131231194
    };

    /**
     * vowelCodeList[i] is the code of ipaShortSymbols[i], which is "v" plus i+1: index 2, "a:", is
     * "v3", as in vowelCodes.
     */
    public static final String[] ipaShortSymbols = {"i:", "i", "a:", "ʌ", "ɔ:", "ɔ", "u:", "u", "ə:", "ə", "e", "ei", "æ", "ai", "ɔi", "əu", "au", "iə", "eə", "uə"
    };

    public static final String[] vowelCodeList = {"v1", "v2", "v3", "v4", "v5", "v6", "v7", "v8", "v9", "v10", "v11", "v12", "v13", "v14", "v15", "v16", "v17", "v18", "v19", "v20"
    };
    public static final String[] vowelWavCodeList = {
            "v1_w", "v2_w", "v3_w", "v4_w", "v5_w",
            "v6_w", "v7_w", "v8_w", "v9_w", "v10_w",
            "v11_w", "v12_w", "v13_w", "v14_w", "v15_w",
            "v16_w", "v17_w", "v18_w", "v19_w", "v20_w"
    };


    /**
     * 11 entries, parallel with unvoicedCodes and zhInitialLabels. Each code is the symbol's
     * ipaAllSymbols position plus one: "θ" at 10 is "c11".
     */
    public static final String[] ipaUnvoicedSymbols = {"p", "t", "k", "f", "s", "ʃ", "θ", "h", "tʃ", "tr", "ts",
    };
    public static final String[] unvoicedCodes = {
            "c1", "c3", "c5", "c7", "c9", "c13", "c11", "c24", "c15", "c17", "c19"
    };

    public static final String[] unvoicedWavCodes = {
            "c1_w", "c3_w", "c5_w", "c7_w", "c9_w", "c13_w", "c11_w", "c24_w", "c15_w", "c17_w", "c19_w"
    };

    /**
     * 17 entries, parallel with voicedCodes and zhMiscLabels. "ʒ" at ipaAllSymbols index 13 is
     * "c14".
     */
    public static final String[] ipaVoicedSymbols = {"b", "d", "g", "v", "z", "ʒ", "ð", "dʒ", "dr", "dz", "m", "n", "ŋ", "l", "r", "w", "j"
    };
    public static final String[] voicedCodes = {
            "c2", "c4", "c6", "c8", "c10", "c14", "c12", "c16", "c18", "c20", "c21", "c22", "c23", "c25", "c26", "c27", "c28"
    };
    public static final String[] voicedWavCodes = {
            "c2_w", "c4_w", "c6_w", "c8_w", "c10_w", "c14_w", "c12_w", "c16_w", "c18_w", "c20_w", "c21_w", "c22_w", "c23_w", "c25_w", "c26_w", "c27_w", "c28_w"
    };

    /**
     * 28 entries, as many as ipaAllSymbols.
     */
    public static final int[] pictureIds = {
            2131230930, 2131230931, 2131230932, 2131230933, 2131230934, 2131230935, 2131230936,
            2131230937, 2131230938, 2131230939, 2131230940, 2131230941, 2131230942, 2131230943, 2131230944, 2131230945,
            2131230946, 2131230947, 2131230948, 2131230949, 2131230950, 2131230951, 2131230952, 2131230953, 2131230954,
            2131230955, 2131230956, 2131230957
    };

    /**
     * consonantCodes[i] is "c" plus i+1 for ipaAllSymbols[i]. unvoicedCodes and voicedCodes pick
     * from this numbering.
     */
    public static final String[] ipaAllSymbols = {"p", "b", "t", "d", "k", "g", "f", "v", "s", "z", "θ", "ð", "ʃ", "ʒ", "tʃ", "dʒ", "tr", "dr", "ts", "dz", "m", "n", "ŋ", "h", "l", "r", "w", "j"
    };
    public static final String[] consonantCodes = {
            "c1", "c2", "c3", "c4", "c5", "c6", "c7", "c8", "c9", "c10", "c11", "c12", "c13", "c14", "c15", "c16", "c17", "c18", "c19", "c20", "c21", "c22", "c23", "c24", "c25", "c26", "c27", "c28"
    };
    public static final String[] consonantWavCodes = {
            "c1_w", "c2_w", "c3_w", "c4_w", "c5_w", "c6_w", "c7_w", "c8_w", "c9_w", "c10_w",
            "c11_w", "c12_w", "c13_w", "c14_w", "c15_w", "c16_w", "c17_w", "c18_w", "c19_w",
            "c20_w", "c21_w", "c22_w", "c23_w", "c24_w", "c25_w", "c26_w", "c27_w", "c28_w"
    };
}
