/*
 * Bundles a DataModel, an image string and an AddGuessModel into one object. The constructor only
 * stores the three given references.
 */
package valsavex.guishncjkqawe.uizero.entity.guess;

import valsavex.guishncjkqawe.uizero.entity.DataModel;

public class GuessModel {
    public DataModel mDataModel;
    public String img;
    public AddGuessModel mAddGuessModel;

    public GuessModel(DataModel mDataModel, String img, AddGuessModel mAddGuessModel) {
        this.mDataModel = mDataModel;
        this.img = img;
        this.mAddGuessModel = mAddGuessModel;
    }
}
