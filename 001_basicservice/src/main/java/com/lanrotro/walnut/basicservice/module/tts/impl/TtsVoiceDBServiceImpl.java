/*
 * Serves TTS voice reads and writes by passing each call on to the ITtsVoiceDao that Guice
 * injects, so that field must be injected before any method runs. Lookup by text is the only
 * method with logic of its own: it finds by example and requires the match to be unique.
 */
package com.lanrotro.walnut.basicservice.module.tts.impl;

import com.google.common.base.Preconditions;
import com.google.inject.Inject;
import com.my.dal.db.IDao;
import com.lanrotro.walnut.basicservice.module.tts.ITtsVoiceDBService;
import com.lanrotro.walnut.basicservice.module.tts.dao.ITtsVoiceDao;
import com.lanrotro.walnut.basicservice.module.tts.entity.TtsVoiceEntity;

import java.util.List;

public class TtsVoiceDBServiceImpl implements ITtsVoiceDBService {
    @Inject
    public TtsVoiceDBServiceImpl() {
    }

    @Inject
    private ITtsVoiceDao _dao;

    protected IDao<TtsVoiceEntity> getDao() {
        return _dao;
    }

    @Override
    public List<TtsVoiceEntity> getNeedTTSVoice(int pageNo, int pageSize) {
        // pageNo reaches SQL as a raw row offset, not a page number.
        return _dao.getNeedTTSVoice(pageNo, pageSize);
    }

    @Override
    public TtsVoiceEntity getByText(String text) {

        TtsVoiceEntity find = new TtsVoiceEntity();
        find.setText(text);
        // The probe entity has only text set, so every row with exactly that text is returned.
        List<TtsVoiceEntity> lists = _dao.find(find, null, null);

        // No match, whether the DAO gives null or an empty list, yields null rather than an
        // exception.
        if (lists == null || lists.size() < 1) {
            return null;
        }
        // Text must identify one voice: two or more matching rows make checkArgument throw
        // IllegalArgumentException instead of picking one.
        Preconditions.checkArgument(lists.size() < 2);

        return lists.get(0);
    }

    @Override
    public TtsVoiceEntity get(long id) {
        return _dao.get(id, TtsVoiceEntity.class);
    }

    @Override
    public TtsVoiceEntity add(TtsVoiceEntity voice) {
        return _dao.save(voice);
    }

    @Override
    public boolean update(TtsVoiceEntity voice) {
        return _dao.update(voice);
    }

    @Override
    public boolean delete(TtsVoiceEntity voice) {
        return _dao.delete(voice);
    }
}
