/*
 * Collects per-class object and value encoders, a default encoder and a pretty-print flag, then
 * hands them to a new JsonWriterContext each time the DataEncoder from createWriter encodes an
 * object. A class sits in at most one of the two maps, because registering it in one removes it
 * from the other. String, Boolean and Date value encoders are installed at construction, and
 * defaultEncoder starts as an encoder that throws.
 */
package encoding;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import config.Configurator;
import config.EncoderConfig;
import encoders.DataEncoder;
import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

public final class EncoderBuilder implements EncoderConfig<EncoderBuilder> {

	public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
	public final Map<Class<?>, ValueEncoder<?>> primitiveEncoders;
	public ObjectEncoder<Object> defaultEncoder;
	public boolean prettyPrint;

	/**
	 * Throws EncodingException naming the object's canonical class; a null object would fail
	 * earlier, on getClass, with NullPointerException.
	 */
	public static final ObjectEncoder<Object> FALLBACK_ENCODER = (o, context) -> {
		throw new EncodingException("Couldn't find encoder for type "
			+ o.getClass().getCanonicalName());
	};



	public EncoderBuilder() {
		objectEncoders = new HashMap<Class<?>, ObjectEncoder<?>>();
		primitiveEncoders = new HashMap<Class<?>, ValueEncoder<?>>();
		defaultEncoder = FALLBACK_ENCODER;
		prettyPrint = false;
		
		putPrimitiveEncoder(String.class, STRING_ENCODER);
		putPrimitiveEncoder(Boolean.class, BOOLEAN_ENCODER);
		putPrimitiveEncoder(Date.class, DATE_ENCODER);
		
	}

	/**
	 * The returned writer reads this builder's maps and settings on each encode call, so changes
	 * made to the builder afterwards still affect it.
	 */
	public DataEncoder createWriter() {
		return new DataEncoder() {
			@Override
			public void encode(Object object, Writer writer) throws IOException {
				JsonWriterContext jsonWriter = new JsonWriterContext(writer,
					objectEncoders, primitiveEncoders,
					defaultEncoder, prettyPrint);

				jsonWriter.write(object, false);
				jsonWriter.close();
			}

			@Override
			public String encodeToString(Object object) {
				StringWriter writer = new StringWriter();

				try {
					// Any IOException is discarded and the text written so far is returned.
					encode(object, writer);
				} catch (IOException ex) {
				}

				return writer.toString();
			}
		};
	}

	/**
	 * Lets a Configurator apply a batch of registrations to this builder, returning the builder
	 * for chaining.
	 */
	public EncoderBuilder configure(Configurator configurator) {
		configurator.configure(this);
		return this;
	}

	public EncoderBuilder setPrettyPrint(boolean prettyPrint) {
		this.prettyPrint = prettyPrint;
		return this;
	}

	@Override
	public <T> EncoderBuilder registerEncoder(Class<T> type,
			ObjectEncoder<? super T> encoder) {
		objectEncoders.put(type, encoder);
		// Removing the type from the value map keeps each class in only one of the two maps.
		primitiveEncoders.remove(type);
		return this;
	}

	public <T> EncoderBuilder putPrimitiveEncoder(
			Class<T> type, ValueEncoder<? super T> encoder) {
		primitiveEncoders.put(type, encoder);
		objectEncoders.remove(type);
		return this;
	}

	public static final class DateEncoder implements ValueEncoder<Date> {
		public static final DateFormat ISO_FORMAT;
		static {
			// Millisecond precision with a literal Z suffix, which reads as UTC only because the
			// time zone is set to UTC below.
			ISO_FORMAT = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
			
			ISO_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
		}

		@Override
		public void encode(Date date,
				ValueEncoderContext writer) throws IOException {
			String str;
			// One formatter serves every writer, and DateFormat is not thread-safe.
			synchronized (ISO_FORMAT) {
				str = ISO_FORMAT.format(date);
			}
			writer.addString(str);
		}
	}

	public static final DateEncoder DATE_ENCODER = new DateEncoder();

	private static void encodeBoolean(Boolean o,
			ValueEncoderContext writer) throws IOException {
		writer.addBoolean(o);
	}

	public static final ValueEncoder<Boolean> BOOLEAN_ENCODER
		= (o, writer) -> encodeBoolean(o, writer);

	private static void encodeString(String o,
			ValueEncoderContext writer) throws IOException {
		writer.addString(o);
	}

	public static final ValueEncoder<String> STRING_ENCODER
		= (o, writer) -> encodeString(o, writer);
}
