/*
 * Chainable sink for string and boolean values; each write returns a writer.
 */
package app.descriptor;

import java.io.IOException;

public interface DescriptorWriter {

    DescriptorWriter writeString(String value) throws IOException;

    DescriptorWriter writeBoolean(boolean value) throws IOException;
}
