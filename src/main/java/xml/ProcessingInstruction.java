package xml;

/**
 * Processing instruction event, split into target and data strings.
 */
public interface ProcessingInstruction extends XmlEvent {
    String getData();

    String getTarget();
}
