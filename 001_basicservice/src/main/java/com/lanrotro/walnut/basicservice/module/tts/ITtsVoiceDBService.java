/*
 * Persistence contract for TTS voice records: paged fetch of records needing synthesis, lookup by
 * text or by id, and add, update and delete.
 */
package com.lanrotro.walnut.basicservice.module.tts;

import com.lanrotro.walnut.basicservice.module.tts.entity.TtsVoiceEntity;

import java.util.List;

public interface ITtsVoiceDBService {
	public List<TtsVoiceEntity> getNeedTTSVoice(int start, int size);
	public TtsVoiceEntity getByText(String text);
	public TtsVoiceEntity get(long id);

	public TtsVoiceEntity add(TtsVoiceEntity voice);

	public boolean update(TtsVoiceEntity voice);

	public boolean delete(TtsVoiceEntity voice);
	}
