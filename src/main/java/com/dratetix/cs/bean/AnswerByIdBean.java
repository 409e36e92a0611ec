package com.dratetix.cs.bean;

/**
 * Answer of getAnswer: the question and its solution text.
 */
public class AnswerByIdBean {
    private String Code;
    private String Description;
    private AnswerData Data;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public AnswerData getData() {
        return Data;
    }

    public void setData(AnswerData Data) {
        this.Data = Data;
    }

    public static class AnswerData {
        private int KeyID;
        private String Question;
        private String Answer;

        public int getKeyID() {
            return KeyID;
        }

        public void setKeyID(int KeyID) {
            this.KeyID = KeyID;
        }

        public String getQuestion() {
            return Question;
        }

        public void setQuestion(String Question) {
            this.Question = Question;
        }

        public String getAnswer() {
            return Answer;
        }

        public void setAnswer(String Answer) {
            this.Answer = Answer;
        }
    }
}
