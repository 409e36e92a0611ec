package com.dratetix.cs.bean;

/**
 * Answer of userSendQuestion: the conversation the question went to and the robot's answer.
 */
public class SendMsgBean {
    private String Code;
    private String Description;
    private SendData Data;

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

    public SendData getData() {
        return Data;
    }

    public void setData(SendData Data) {
        this.Data = Data;
    }

    public static class SendData {
        private String ConversationID;
        private String MsgID;
        private String Answer;

        public String getConversationID() {
            return ConversationID;
        }

        public void setConversationID(String ConversationID) {
            this.ConversationID = ConversationID;
        }

        public String getMsgID() {
            return MsgID;
        }

        public void setMsgID(String MsgID) {
            this.MsgID = MsgID;
        }

        public String getAnswer() {
            return Answer;
        }

        public void setAnswer(String Answer) {
            this.Answer = Answer;
        }
    }
}
