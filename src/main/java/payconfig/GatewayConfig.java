package payconfig;

/** The pay gateway of the production environment. */
public final class GatewayConfig {
    /**
     * Not final: any code may reassign it, and every later reader sees the new value.
     */
    public static String gatewayUrl = "https://mobilegw.alipay.com/mgw.htm";
}
