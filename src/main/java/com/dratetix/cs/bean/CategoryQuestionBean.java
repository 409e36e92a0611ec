package com.dratetix.cs.bean;

import java.util.List;

/**
 * Answer of getCategoryAndQuestion: the question categories of a system, each with its questions.
 */
public class CategoryQuestionBean {
    private String Code;
    private String Description;
    private QuestionData Data;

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

    public QuestionData getData() {
        return Data;
    }

    public void setData(QuestionData Data) {
        this.Data = Data;
    }

    public static class QuestionData {
        private List<CategorysInfo> Categorys;

        public List<CategorysInfo> getCategorys() {
            return Categorys;
        }

        public void setCategorys(List<CategorysInfo> Categorys) {
            this.Categorys = Categorys;
        }

        public static class CategorysInfo {
            private int CategoryID;
            private String CategoryName;
            private List<ChildQuestionsInfo> QuestionsInfo;

            public int getCategoryID() {
                return CategoryID;
            }

            public void setCategoryID(int CategoryID) {
                this.CategoryID = CategoryID;
            }

            public String getCategoryName() {
                return CategoryName;
            }

            public void setCategoryName(String CategoryName) {
                this.CategoryName = CategoryName;
            }

            public List<ChildQuestionsInfo> getQuestionsInfo() {
                return QuestionsInfo;
            }

            public void setQuestionsInfo(List<ChildQuestionsInfo> QuestionsInfo) {
                this.QuestionsInfo = QuestionsInfo;
            }

            public static class ChildQuestionsInfo {
                private int KeyID;
                private String Question;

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
            }
        }
    }
}
