/*
 * Builds the core and TTS database modules and checks the stored texts for text-to-speech. Rows
 * with a null state are listed as still needing conversion; a row with state 1 is not, and
 * updating a row to state 1 takes it off that list. Lookup by text returns the single row holding
 * that text, and the second test expects IllegalArgumentException when two rows hold the same
 * text. The needing helper lists every waiting id.
 */
package com.lanrotro.walnut.basicservice.module.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.google.inject.Guice;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.tts.entity.TtsVoiceEntity;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

/** Texts kept for text-to-speech, and which of them still need converting. */
public class TtsVoiceDBServiceTest {

    private static ITtsVoiceDBService texts;

    @BeforeClass
    public static void install() {
        texts = Guice.createInjector(new DalShardModule("schema/basicservice.sql"), new RedisServiceModule(),
                BasicModuleFactory.BASIC_MODULE_CORE_DB, BasicModuleFactory.BASIC_MODULE_CORE_SERVICE,
                TtsCenterModule.DB_MODULE_DAO, TtsCenterModule.DB_MODULE_SERVICE)
                .getInstance(ITtsVoiceDBService.class);
    }

    @Test
    public void textsToConvertAddGetUpdateDelete() {
        String text = "tts" + System.nanoTime();
        // a text added without a state still needs converting
        TtsVoiceEntity todo = voice(text, null);
        // add assigns the id that the later lookups compare against.
        texts.add(todo);
        TtsVoiceEntity done = voice(text + "done", 1);
        texts.add(done);

        assertTrue(needing().contains(todo.getId()));
        assertFalse(needing().contains(done.getId()));
        assertEquals(1, texts.getNeedTTSVoice(0, 1).size());
        assertEquals(todo.getId(), texts.getByText(text).getId());

        todo.setNstate(1);
        // update returns true, and a fresh get reads back state 1.
        assertTrue(texts.update(todo));
        assertEquals(Integer.valueOf(1), texts.get(todo.getId()).getNstate());
        assertFalse(needing().contains(todo.getId()));

        // After deletion, both the lookup by id and the lookup by text give null.
        assertTrue(texts.delete(todo));
        assertNull(texts.get(todo.getId()));
        assertNull(texts.getByText(text));
    }

    /**
     * Both adds must succeed; only the getByText that follows finds two rows and throws.
     */
    @Test(expected = IllegalArgumentException.class)
    public void aTextHeldByTwoRowsIsRefused() {
        String text = "tts" + System.nanoTime();
        texts.add(voice(text, 1));
        texts.add(voice(text, 1));
        texts.getByText(text);
    }

    private static TtsVoiceEntity voice(String text, Integer nstate) {
        TtsVoiceEntity voice = new TtsVoiceEntity();
        voice.setText(text);
        voice.setNstate(nstate);
        return voice;
    }

    /**
     * Collects the id of every waiting text, using offset 0 and page size Integer.MAX_VALUE, so
     * rows from earlier runs cannot hide the new ones.
     */
    private static List<Long> needing() {
        List<Long> ids = new ArrayList<>();
        for (TtsVoiceEntity voice : texts.getNeedTTSVoice(0, Integer.MAX_VALUE)) {
            ids.add(voice.getId());
        }
        return ids;
    }
}
