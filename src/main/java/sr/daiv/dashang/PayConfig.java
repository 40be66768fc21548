package sr.daiv.dashang;

import java.io.Serializable;

/**
 * What ZhiActivity shows: the icon (a drawable id, not 0) and the message (empty for the
 * default one). Passed under "pay_config".
 */
public class PayConfig implements Serializable {

    private int iconResId;
    private String payMessage;

    public PayConfig(int iconResId, String payMessage) {
        this.iconResId = iconResId;
        this.payMessage = payMessage;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getPayMessage() {
        return payMessage;
    }
}
