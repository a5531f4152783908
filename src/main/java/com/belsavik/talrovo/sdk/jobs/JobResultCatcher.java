/*
 * Mutable single-slot holder that lets a callback hand its result back to the thread waiting for
 * it.
 */
package com.belsavik.talrovo.sdk.jobs;

class JobResultCatcher<JR extends JobResult> {

    private JR result;

    public JobResultCatcher() {
    }

    public JR getResult() {
        return result;
    }

    public void setResult(JR result) {
        this.result = result;
    }

}
