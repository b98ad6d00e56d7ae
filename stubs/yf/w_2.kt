package yf

/** Unidentified second argument of `me.s_2.a` (SubscriptionLambda's else branch); opaque here. */
interface w_2
