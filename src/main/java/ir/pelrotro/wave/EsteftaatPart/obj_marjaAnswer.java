package ir.pelrotro.wave.EsteftaatPart;

import ir.pelrotro.wave.R;

/** One authority's answer to a question: who, the answer, and where it was published. */
public class obj_marjaAnswer {
    public String Name;
    public String Answer;
    public String Source;

    public obj_marjaAnswer(String name, String answer, String source) {
        Name = name;
        Answer = answer;
        Source = source;
    }

    public int getIcon() {
        return R.drawable.ic_moshtary_png;
    }
}
