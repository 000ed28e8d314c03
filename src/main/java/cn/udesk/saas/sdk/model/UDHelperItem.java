package cn.udesk.saas.sdk.model;

/**
 * One help-centre article in a list.
 */
public class UDHelperItem {
    public int id;
    public String subject;

    @Override
    public String toString() {
        return subject;
    }
}
