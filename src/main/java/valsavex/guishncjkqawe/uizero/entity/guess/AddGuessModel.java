/*
 * Plain data holder pairing an int position with a list of option strings.
 */
package valsavex.guishncjkqawe.uizero.entity.guess;

import java.util.List;

public class AddGuessModel {
    public int pos;
    public List<String> options;
}
