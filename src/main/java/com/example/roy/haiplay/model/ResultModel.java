package com.example.roy.haiplay.model;

/**
 * 接口返回的状态部分
 */

public class ResultModel {
    /**
     * result : {"code":200,"detail":"成功"}
     */

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public static class ResultEntity {
        /**
         * code : 200
         * detail : 成功
         */

        /**
         * code is read as text, so the JSON number 200 becomes "200"; compare it with equals.
         */
        private String code;
        private String detail;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
