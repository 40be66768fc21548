/*
 * Vowel grid. The constructors set no adapter, so initAdapter must be called to fill it from the
 * vowel id array.
 */
package sr.daiv.view;

import android.content.Context;
import android.util.AttributeSet;

public class VowelGridView extends BaseGridView {

  public VowelGridView(Context context) {
    super(context);
  }

  public VowelGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void initAdapter() {
    this.setAdapter(new VowelAdapter(this, vowelIds));
  }
}
