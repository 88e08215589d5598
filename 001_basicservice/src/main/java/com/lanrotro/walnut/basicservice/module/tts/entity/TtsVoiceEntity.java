package com.lanrotro.walnut.basicservice.module.tts.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * At most one row per text. nstate 1 means the voice exists; any other value still needs TTS.
 */
@Entity
@Table(name = "t_tts_voice")
public class TtsVoiceEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private String text;
    private Integer nstate;

    @Column(name = "text")
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Column(name = "nstate")
    public Integer getNstate() {
        return nstate;
    }

    public void setNstate(Integer nstate) {
        this.nstate = nstate;
    }
}
