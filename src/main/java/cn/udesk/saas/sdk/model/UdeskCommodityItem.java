package cn.udesk.saas.sdk.model;

/**
 * The commodity card shown at the end of the history.
 */
public class UdeskCommodityItem extends UDIMMessage {
    public String title;
    public String subTitle;
    public String thumbHttpUrl;
    public String commodityUrl;
}
