/*
 * Part of the backend stand-in (see BackendServer): the children of one <return> element, header
 * fields first, then list items.
 */
package backend;

import org.json.JSONObject;

final class Reply {
    private final StringBuilder xml = new StringBuilder();

    static Reply ok(String description) {
        return new Reply().add("result", 0).add("description", description);
    }

    static Reply error(String description) {
        return new Reply().add("result", 1).add("description", description);
    }

    /** A field; null and empty values are left out, as the app reads an empty element as text. */
    Reply add(String name, Object value) {
        if (value != null && !"".equals(value.toString())) {
            xml.append('<').append(name).append('>').append(escape(value.toString())).append("</").append(name).append('>');
        }
        return this;
    }

    /** A list item with the given fields of the object, in that order. */
    Reply item(JSONObject object, String... names) {
        xml.append("<item>");
        for (String name : names) {
            add(name, object.opt(name));
        }
        xml.append("</item>");
        return this;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @Override
    public String toString() {
        return xml.toString();
    }
}
