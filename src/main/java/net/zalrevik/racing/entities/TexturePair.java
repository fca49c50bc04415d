/*
 * Holds an up texture and a down texture. Either one can be read or replaced on its own after
 * construction.
 */
package net.zalrevik.racing.entities;

import com.badlogic.gdx.graphics.Texture;

public class TexturePair {

    private Texture upTexture;
    private Texture downTexture;

    public TexturePair(Texture upTexture, Texture downTexture){
        this.upTexture = upTexture;
        this.downTexture = downTexture;
    }

    public Texture getDownTexture() {
        return downTexture;
    }

    public Texture getUpTexture() {
        return upTexture;
    }

    public void setDownTexture(Texture downTexture) {
        this.downTexture = downTexture;
    }

    public void setUpTexture(Texture upTexture) {
        this.upTexture = upTexture;
    }
}
