/*
 * Loads the game's texts from data/strings.properties, read as UTF-8, into one map held by a
 * lazily created single instance; getString returns a key's text, or the key itself when the file
 * lacks that key.
 */
package net.zalrevik.racing.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.PropertiesUtils;

import java.io.IOException;
import java.io.Reader;

/*
 * Textos do jogo, lidos de data/strings.properties; uma chave ausente volta como ela mesma.
 */
public class LanguagesManager {

	private static LanguagesManager instance;
	private final ObjectMap<String, String> strings = new ObjectMap<String, String>();

	private LanguagesManager() {
		try (Reader reader = Gdx.files.internal("data/strings.properties").reader("UTF-8")) {
			PropertiesUtils.load(strings, reader);
		} catch (IOException e) {
			// A read failure is rethrown unchecked, so getInstance throws and instance stays null.
			throw new GdxRuntimeException(e);
		}
	}

	public static LanguagesManager getInstance() {
		if (instance == null) {
			instance = new LanguagesManager();
		}
		return instance;
	}

	public String getString(String key) {
		return strings.get(key, key);
	}
}
