/*
 * Consonant grid. The constructors set no adapter, so initAdapter must be called to fill it from
 * the consonant id array.
 */
package sr.daiv.view;

import android.content.Context;
import android.util.AttributeSet;

public class ConsonantGridView extends BaseGridView {

  public ConsonantGridView(Context context) {
    super(context);
  }

  public ConsonantGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void initAdapter() {
    this.setAdapter(new ConsonantAdapter(this, consonantIds));
  }

}
