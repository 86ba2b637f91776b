// Stand-in for Firebase JobDispatcher's Job and its builder (not served here).
package com.firebase.jobdispatcher;

import android.os.Bundle;

public final class Job {
    final String tag;
    final Class<? extends JobService> service;
    final JobTrigger trigger;
    final int[] constraints;
    final Bundle extras;
    final boolean recurring;
    final boolean replaceCurrent;
    final int lifetime;

    private Job(Builder b) {
        tag = b.tag;
        service = b.service;
        trigger = b.trigger;
        constraints = b.constraints;
        extras = b.extras;
        recurring = b.recurring;
        replaceCurrent = b.replaceCurrent;
        lifetime = b.lifetime;
    }

    public static final class Builder {
        private String tag;
        private Class<? extends JobService> service;
        /**
         * Stays null until set, unlike JobDispatcher, whose builder defaults to an immediate
         * trigger.
         */
        private JobTrigger trigger;
        private int[] constraints;
        private Bundle extras;
        private boolean recurring;
        private boolean replaceCurrent;
        private int lifetime;

        Builder() {
        }

        public Builder setConstraints(int... constraints) {
            this.constraints = constraints;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Builds without validating, unlike JobDispatcher, whose build() throws for an invalid
         * job, such as one lacking a tag or service.
         */
        public Job build() {
            return new Job(this);
        }
    }
}
