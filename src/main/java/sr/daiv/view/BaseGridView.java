/*
 * Shared base for the phonetic grids: it holds the sound id and name arrays taken from
 * PhoneticTable, picks which name arrays to use from a voice number stored in private preferences,
 * and lets that choice change later through setVoice. Subclasses build their adapters from these
 * arrays, and speak hands text to the Speaker singleton.
 */
package sr.daiv.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.GridView;

import sr.daiv.data.PhoneticTable;
import sr.daiv.util.DebugLog;
import sr.daiv.util.Speaker;

public abstract class BaseGridView extends GridView {

  protected int[] consonantIds = PhoneticTable.consonantIds;
  /**
   * Default names. The constructor swaps them when the stored voice is 1.
   */
  protected String[] consonantNames = PhoneticTable.consonantNames;
  protected int[] vowelIds = PhoneticTable.vowelIds;
  protected String[] vowelNames = PhoneticTable.vowelNames;
  protected Context mContext;
  protected SharedPreferences settings;
  protected SharedPreferences.Editor settingsEditor;
  int voiceSetting;

  public BaseGridView(Context context) {
    this(context, null);
  }

  public BaseGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    settings = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    settingsEditor = settings.edit();
    // A missing key yields 0, the first voice. Any value other than 0 or 1 leaves the defaults
    // from the field initializers in place.
    voiceSetting = settings.getInt("voicesetting", 0);

    switch (voiceSetting) {
      case 0:
        consonantNames = PhoneticTable.consonantNames;
        vowelNames = PhoneticTable.vowelNames;
        break;
      case 1:
        //Picking the name arrays that match the selected voice.
        consonantNames = PhoneticTable.consonantNamesSecondVoice;
        vowelNames = PhoneticTable.vowelNamesSecondVoice;
        break;
      default:
        break;
    }
  }

  /**
   * Same mapping as the constructor, but applied at runtime. It neither saves the flag to
   * preferences nor rebuilds the adapter, and the id arrays stay as they are. Flags other than 0
   * and 1 keep the current names.
   */
  public void setVoice(int flag) {
    //Picking the name arrays that match the selected voice.
    DebugLog.log("MyBroadcastReciever receive the Flag:" + flag);
    switch (flag) {
      case 0:
        consonantNames = PhoneticTable.consonantNames;
        vowelNames = PhoneticTable.vowelNames;
        break;
      case 1:
        consonantNames = PhoneticTable.consonantNamesSecondVoice;
        vowelNames = PhoneticTable.vowelNamesSecondVoice;
        break;
      default:
        break;
    }
  }

  /**
   * Each call fetches the Speaker instance with this view's context and passes the text on
   * unchanged.
   */
  public void speak(String text) {
    Speaker.getInstance(mContext).speak(text);
  }
}
