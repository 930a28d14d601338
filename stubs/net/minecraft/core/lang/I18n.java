// Stand-in for the game engine: translations, read from the one lang file in the resources; an unknown key is
// returned as it is.
package net.minecraft.core.lang;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class I18n {
	private static final I18n INSTANCE = new I18n();
	private final Properties entries = new Properties();

	private I18n() {
		try (InputStream in = I18n.class.getResourceAsStream("/lang/en_US.lang")) {
			if (in != null) entries.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("the lang file could not be read", e);
		}
	}

	public static I18n getInstance() { return INSTANCE; }

	public String translateKey(String key) { return entries.getProperty(key, key); }
	public String translateKeyAndFormat(String key, Object... args) { return String.format(translateKey(key), args); }
}
