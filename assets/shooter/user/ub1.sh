[ub1_0]
- bullet -
bulletType = 0
model = 0
- base -
group = 1
num = 6
speed = 700.0
degree = -150.0
degreeDelta = 60.0
groupWaitTime = 1.0
duration = 1.0
- end -
