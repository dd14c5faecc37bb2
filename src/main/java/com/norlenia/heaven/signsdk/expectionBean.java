/*
 * Gson target for an error reply shaped {"error_response":{"code":..,"en_desc":..,"zh_desc":..}},
 * used when a reply has no usable code field. SignNameActivity reads only zh_desc for its toast.
 */
package com.norlenia.heaven.signsdk;

import java.io.Serializable;

public class expectionBean implements Serializable{

        private ErrorResponseBean error_response;

        public ErrorResponseBean getError_response() {
            return error_response;
        }

        public void setError_response(ErrorResponseBean error_response) {
            this.error_response = error_response;
        }

        /**
         * If error_response is missing from the JSON, its getter returns null.
         */
        public static class ErrorResponseBean {

            private int code;
            private String en_desc;
            private String zh_desc;

            public String getEn_desc() {
                return en_desc;
            }

            public void setEn_desc(String en_desc) {
                this.en_desc = en_desc;
            }

            public String getZh_desc() {
                return zh_desc;
            }

            public void setZh_desc(String zh_desc) {
                this.zh_desc = zh_desc;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }
        }


}
