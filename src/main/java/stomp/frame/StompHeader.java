/*
 * Name and value pair for one header line of a frame.
 */
package stomp.frame;

public class StompHeader {
    public final String name;
    public final String value;

    public StompHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Renders as StompHeader{name=value}; for example, name id and value 0 give StompHeader{id=0}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("StompHeader{");
        builder.append(this.name);
        builder.append('=');
        builder.append(this.value);
        builder.append('}');
        return builder.toString();
    }
}
