/*
 * Wraps android.util.JsonWriter and recurses. write chooses an encoder or a built-in shape for
 * each value, and encoders call back into add, addString and addBoolean on this same context.
 * Those calls write into whatever object or value is currently open. Call close at the end so
 * buffered output reaches the writer.
 */
package encoding;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

/**
 * Writes one value as JSON. A type's registered value or object encoder comes first; then
 * numbers, maps (as objects) and collections; anything else goes to the fallback encoder.
 */
public final class JsonWriterContext implements ObjectEncoderContext, ValueEncoderContext {
	private final JsonWriter json;
	private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
	private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
	private final ObjectEncoder<Object> fallback;

	public JsonWriterContext(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
			Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallback, boolean prettyPrint) {
		json = new JsonWriter(writer);
		// A lone string, number or boolean is a whole document too.
		json.setLenient(true);
		if (prettyPrint) {
			json.setIndent("  ");
		}
		this.objectEncoders = objectEncoders;
		this.valueEncoders = valueEncoders;
		this.fallback = fallback;
	}

	/** Writes o as one value; inline (fields into an object already open) is false at every call. */
	@SuppressWarnings("unchecked")
	public JsonWriterContext write(Object o, boolean inline) throws IOException {
		// null becomes a JSON null before any lookup, so encoders never receive null.
		if (o == null) {
			json.nullValue();
			return this;
		}
		// Lookup is by exact runtime class, so a subclass of a registered type does not match.
		ValueEncoder<Object> value = (ValueEncoder<Object>) valueEncoders.get(o.getClass());
		if (value != null) {
			value.encode(o, this);
			return this;
		}
		// Value encoders are checked first, so a class registered in both maps is written as a
		// value.
		ObjectEncoder<Object> object = (ObjectEncoder<Object>) objectEncoders.get(o.getClass());
		if (object != null) {
			writeObject(object, o);
		} else if (o instanceof Number) {
			json.value((Number) o);
		} else if (o instanceof Map) {
			json.beginObject();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
				// Keys become strings through String.valueOf, so a null key is written as "null".
				add(String.valueOf(entry.getKey()), entry.getValue());
			}
			json.endObject();
		} else if (o instanceof Collection) {
			json.beginArray();
			for (Object item : (Collection<?>) o) {
				// Each element recurses through write, so nested maps and collections work.
				write(item, false);
			}
			json.endArray();
		} else {
			// Anything not matched above is wrapped in an object for the fallback encoder.
			writeObject(fallback, o);
		}
		return this;
	}

	private void writeObject(ObjectEncoder<Object> encoder, Object o) throws IOException {
		json.beginObject();
		// The encoder writes fields through add between these two calls, so it must not open or
		// close the object itself.
		encoder.encode(o, this);
		json.endObject();
	}

	@Override
	public ObjectEncoderContext add(String name, Object value) throws IOException {
		// The name is written first, and the value recurses through write, so a field's value can
		// be any supported shape.
		json.name(name);
		return write(value, false);
	}

	@Override
	public void addString(String value) throws IOException {
		json.value(value);
	}

	@Override
	public void addBoolean(boolean value) throws IOException {
		json.value(value);
	}

	/** Ends the document: what was written reaches the writer, which stays open. */
	public void close() throws IOException {
		json.flush();
	}
}
