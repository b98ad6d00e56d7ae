package P

/** An unidentified state of the merged restart lambdas (only use: ComposeLambda case 10, which no code builds). */
interface j_2
